/*
 * Maps a card list reply with Result and Message codes. Each CardInfoList entry carries balances
 * and state plus two nested lists, services and gift vouchers, read through its getters. All
 * nested classes are non-static inner classes of this bean.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.ArrayList;
import java.util.List;

public class CardBagListBeanNew {
    public int Result;
    public String Message;
    public List<CardInfoList> CardInfoList;
    public class CardInfoList {
        public String CardNo;
        public String CardNumber;
        public String ImgUrl;
        public String CategoryName;
        public String CustomerID;
        public String CategoryDescription;
        /**
         * CashDeposit and CardBalance are boxed Double, so either can be null. OpenAmount is a
         * primitive double that defaults to 0.0.
         */
        public Double CashDeposit;
        public Double CardBalance;
        public String OperateTime;
        public String CardState;
        public String MemberIntegral;
        public double OpenAmount;

        /**
         * Both lists start empty rather than null. The getters return these same list objects, so
         * changes made through them change the entry.
         */
        ArrayList<ServiceList> ServiceList = new ArrayList<>();
        ArrayList<GiftVoucherList> GiftVoucherList = new ArrayList<>();

        public java.util.ArrayList<ServiceList> getServiceListDate() {
            return ServiceList;
        }

        public java.util.ArrayList<GiftVoucherList> getGiftVoucherListDate() {
            return GiftVoucherList;
        }
    }

    public class ServiceList {
        public String ServiceName;
    }

    public class GiftVoucherList {
        public String GiftVoucherCategoryID;
        public String CheckTime;
        public String GiftVoucherCategoryName;
        public String EndTime;
        public String GiftVoucherImgUrl;
        public String OrganizationName;
        public String ConsumptionRemarks;
        public String GiftVoucherNumber;
        public String FormTime;
        public String GiftVoucherState;
    }
}
