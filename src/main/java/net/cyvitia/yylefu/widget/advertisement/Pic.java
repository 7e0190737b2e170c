/*
 * Public-field data holder for one advertisement picture, with its image, title, position and link
 * target.
 */
package net.cyvitia.yylefu.widget.advertisement;

public class Pic {

	public String adcategoryname;// 分类信息
	public String id;
	public String h5;// 跳H5
	public String moduletype;// 模块类型
	public String linkmoduleid;// 跳转id
	public String targeturl;// 目标url
	public String imageTitle;
	public String imgurl;
	public int positon;
	public int iscansignup;// 是否可以报名

	public Pic() {
		super();
	}

	/**
	 * Only id, image and target URL are set; the other fields stay null or 0.
	 */
	public Pic(String id, String imgurl, String targeturl) {
		this.id = id;
		this.imgurl = imgurl;
		this.targeturl = targeturl;
	}

}
