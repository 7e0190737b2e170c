package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static backend.Backend.failA;
import static backend.Backend.failB;
import static backend.Backend.failC;
import static backend.Backend.okA;
import static backend.Backend.okB;
import static backend.Backend.okC;
import static backend.Backend.str;

/**
 * 后台替身：活动、服务专区和快乐学堂的路由
 */
final class ActivityRoutes {

    // 新接口（栏目、网络课程）每页条数
    private static final int PAGE_SIZE = 5;

    static void add(final Backend b) {

        // ---------------- 栏目（生活馆、全龄社区、老年公寓、旅居康养、快乐大学） ----------------

        // 栏目轮播图，按栏目 mid（activities.json 的 columnBanners）
        b.path("/api/cms/bannertest", r -> {
            JsonElement list = b.data().getAsJsonObject("columnBanners").get(r.param("mid"));
            return list == null ? failC("栏目不存在") : okC(list);
        });

        // 栏目内容列表，按栏目 mid 分页（columns）
        b.path("/api/cms/newtest", r -> {
            JsonElement list = b.data().getAsJsonObject("columns").get(r.param("mid"));
            if (list == null) {
                return failC("栏目不存在");
            }
            return pageC(list.getAsJsonArray(), r.param("pageIndex"));
        });

        // 栏目活动报名：按 token 找用户，核对活动可报名、未结束、地点属于活动，同一用户不重复报名
        b.path("/api/cms/sign", r -> {
            JsonObject customer = b.customerByToken(r);
            if (customer == null || !str(customer, "id").equals(r.param("customerid"))) {
                return failC("请先登录");
            }
            JsonObject item = columnItem(b, r.param("cid"));
            if (item == null || item.get("isCanEnroll").getAsInt() == 0) {
                return failC("该活动不可报名");
            }
            if (now().compareTo(str(item, "eventTime")) > 0) {
                return failC("活动已结束");
            }
            if (!contains(item.getAsJsonArray("placeList"), "id", r.param("placeId"))) {
                return failC("请选择报名地点");
            }
            JsonArray signUps = b.data().getAsJsonArray("columnSignUps");
            for (JsonElement e : signUps) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "cid").equals(r.param("cid")) && str(s, "customerid").equals(str(customer, "id"))) {
                    return failC("您已报名该活动");
                }
            }
            JsonObject signUp = new JsonObject();
            for (String key : new String[]{"cid", "placeId", "name", "phone", "customerid"}) {
                signUp.addProperty(key, r.param(key));
            }
            signUp.addProperty("time", now());
            signUps.add(signUp);
            JsonObject reply = okC(new JsonPrimitive(""));
            reply.addProperty("msg", "报名成功");
            return reply;
        });

        // ---------------- 旧接口的活动、课程、明星人物 ----------------

        // 按分类的活动列表（养生 5、旅游 6，oldActivities）和广告（首页的 banners）
        b.command("getActivityList", r -> {
            JsonElement all = b.data().getAsJsonObject("oldActivities").get(str(r.json, "category"));
            JsonObject activity = pageA(all == null ? new JsonArray() : all.getAsJsonArray(), r.json);
            JsonObject d = new JsonObject();
            d.add("ad", b.data().getAsJsonArray("banners"));
            d.add("activity", activity);
            return okA(d);
        });

        // 明星人物
        b.command("getStarPersonInfo", r -> okA(pageA(b.data().getAsJsonArray("starPersons"), r.json)));

        // 可在线报名的课程（applyCourses）
        b.command("getCourseListInfo", r -> okA(pageA(b.data().getAsJsonArray("applyCourses"), r.json)));

        // 活动（subjecttype 1）或课程（2）报名，记入 activitySignUps，同一用户不重复报名
        b.command("addActivitySignUp", r -> {
            String customerId = str(r.json, "customerid");
            if (b.customer(customerId) == null) {
                return failA("请先登录");
            }
            String type = str(r.json, "subjecttype");
            String id = str(r.json, "subjectid");
            boolean found = false;
            if ("1".equals(type)) {
                found = contains(b.data().getAsJsonArray("activities"), "id", id);
                for (Map.Entry<String, JsonElement> e : b.data().getAsJsonObject("oldActivities").entrySet()) {
                    found = found || contains(e.getValue().getAsJsonArray(), "id", id);
                }
            } else if ("2".equals(type)) {
                found = contains(b.data().getAsJsonArray("applyCourses"), "id", id);
            }
            if (!found) {
                return failA("报名信息错误");
            }
            JsonArray signUps = b.data().getAsJsonArray("activitySignUps");
            for (JsonElement e : signUps) {
                JsonObject s = e.getAsJsonObject();
                if (customerId.equals(str(s, "customerid")) && type.equals(str(s, "subjecttype"))
                        && id.equals(str(s, "subjectid"))) {
                    return failA("您已报名，请勿重复报名");
                }
            }
            signUps.add(r.json.deepCopy());
            JsonObject reply = okA(new JsonObject());
            reply.addProperty("message", "报名成功");
            return reply;
        });

        // ---------------- 快乐大学：课程安排、报名、我的课程 ----------------

        // 课程安排（ucClasses）
        b.service("UCClass", r -> {
            JsonObject reply = okB();
            reply.add("Data", b.data().getAsJsonArray("ucClasses"));
            return reply;
        });

        // 报名选项：这个班的课程和各生活馆
        b.service("GetUcEnlistSelectOptions2", r -> {
            JsonObject uc = ucClass(b, r.param("classid"));
            if (uc == null) {
                return failB("没有这个课程");
            }
            JsonObject reply = okB();
            reply.add("Course", uc.getAsJsonArray("options"));
            reply.add("LifeHall", b.data().getAsJsonArray("ucLifeHalls"));
            return reply;
        });

        // 报名：核对用户、班、课程和生活馆，同一用户一个班只报一次，记入 ucEnlists
        b.service("UCEnlist", r -> {
            String customerId = r.param("customerid");
            if (b.customer(customerId) == null) {
                return failB("请先登录");
            }
            JsonObject uc = ucClass(b, r.param("classid"));
            if (uc == null || !contains(uc.getAsJsonArray("options"), "id", r.param("categoryid"))
                    || !contains(b.data().getAsJsonArray("ucLifeHalls"), "id", r.param("lfid"))) {
                return failB("报名信息错误");
            }
            JsonArray enlists = b.data().getAsJsonArray("ucEnlists");
            for (JsonElement e : enlists) {
                JsonObject s = e.getAsJsonObject();
                if (customerId.equals(str(s, "customerid")) && r.param("classid").equals(str(s, "classid"))) {
                    return failB("您已报名该课程，请勿重复报名");
                }
            }
            JsonObject enlist = new JsonObject();
            for (String key : new String[]{"customerid", "classid", "categoryid", "lfid", "uname", "phone"}) {
                enlist.addProperty(key, r.param(key));
            }
            enlist.addProperty("time", now());
            enlist.add("signIns", new JsonObject());
            enlists.add(enlist);
            JsonObject reply = okB();
            reply.addProperty("Message", "报名成功");
            return reply;
        });

        // 我的课程：这个用户报的班，按 Page/Size 分页；章节的签到状态来自报名记录的 signIns（1 已到、0 未到）
        b.service("SelectMemberCourse", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : b.data().getAsJsonArray("ucEnlists")) {
                JsonObject enlist = e.getAsJsonObject();
                if (str(enlist, "customerid").equals(r.param("CustomerID"))) {
                    mine.add(memberCourse(b, enlist));
                }
            }
            int size = Integer.parseInt(r.param("Size"));
            JsonObject reply = okB();
            reply.add("Courselist", page(mine, Integer.parseInt(r.param("Page")), size));
            return reply;
        });

        // ---------------- 快乐大学：在线课程 ----------------

        // 在线课程分类
        b.path("/api/cms/courseList", r -> okC(b.data().getAsJsonArray("onlineCourseCategories")));

        // 分类下的课程，分页
        b.path("/api/cms/courseListRight", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : b.data().getAsJsonArray("onlineCourses")) {
                if (str(e.getAsJsonObject(), "categoryId").equals(r.param("courseClassificationId"))) {
                    found.add(e);
                }
            }
            return pageC(found, r.param("pageIndex"));
        });

        // 课程的章节（前 pitchNumberTotal 节）
        b.path("/api/cms/courseList1", r -> {
            for (JsonElement e : b.data().getAsJsonArray("onlineCourses")) {
                JsonObject course = e.getAsJsonObject();
                if (str(course, "id").equals(r.param("catalogId"))) {
                    return okC(page(course.getAsJsonArray("chapters"), 1, Integer.parseInt(r.param("pitchNumberTotal"))));
                }
            }
            return failC("课程不存在");
        });
    }

    /** 我的课程的一条（MyCourseBean.Courselist 的形状） */
    private static JsonObject memberCourse(Backend b, JsonObject enlist) {
        JsonObject uc = ucClass(b, str(enlist, "classid"));
        JsonObject signIns = enlist.getAsJsonObject("signIns");
        JsonArray chapters = new JsonArray();
        int done = 0;
        for (JsonElement e : uc.getAsJsonArray("chapters")) {
            JsonObject chapter = e.getAsJsonObject().deepCopy();
            String state = str(signIns, str(chapter, "ChapterID"));
            chapter.addProperty("ChapterState", state);
            chapter.addProperty("IFSignIn", "1".equals(state) ? "是" : "否");
            chapters.add(chapter);
            done += state.isEmpty() ? 0 : 1;
        }
        JsonObject course = new JsonObject();
        course.addProperty("CourseID", str(uc, "id"));
        course.addProperty("CourseName", str(uc, "name"));
        course.addProperty("CourseImgUrl", str(uc, "image"));
        course.addProperty("SignUpState", "已报名");
        course.addProperty("SignUpTime", str(enlist, "time"));
        course.addProperty("Teacher", str(uc, "teacher"));
        course.addProperty("ClassPlace", str(find(b.data().getAsJsonArray("ucLifeHalls"), "id", str(enlist, "lfid")), "name"));
        course.addProperty("ClassBeginTime", str(uc, "begin"));
        course.addProperty("ClassEndTime", str(uc, "end"));
        course.addProperty("ChapterTotal", String.valueOf(chapters.size()));
        course.addProperty("ChapterEndNumber", String.valueOf(done));
        course.add("ChapterList", chapters);
        return course;
    }

    private static JsonObject ucClass(Backend b, String id) {
        return find(b.data().getAsJsonArray("ucClasses"), "id", id);
    }

    /** 各栏目里 id 为 cid 的条目，没有则 null */
    private static JsonObject columnItem(Backend b, String cid) {
        for (Map.Entry<String, JsonElement> e : b.data().getAsJsonObject("columns").entrySet()) {
            JsonObject item = find(e.getValue().getAsJsonArray(), "id", cid);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** 新接口的分页回复：result/msg/data 加页码信息 */
    private static JsonObject pageC(JsonArray all, String pageIndex) {
        int index;
        try {
            index = Integer.parseInt(pageIndex);
        } catch (NumberFormatException e) {
            return failC("页码错误");
        }
        JsonObject reply = okC(page(all, index, PAGE_SIZE));
        reply.addProperty("totalPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        reply.addProperty("totalCount", all.size());
        reply.addProperty("pageSize", PAGE_SIZE);
        reply.addProperty("pageIndex", index);
        return reply;
    }

    /** 旧接口的分页数据：{pages, count, list}，按 pageindex/pagesize */
    private static JsonObject pageA(JsonArray all, JsonObject params) {
        int size = params.get("pagesize").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("pages", (all.size() + size - 1) / size);
        d.addProperty("count", all.size());
        d.add("list", page(all, params.get("pageindex").getAsInt(), size));
        return d;
    }

    /** 第 index 页（从 1 起） */
    private static JsonArray page(JsonArray all, int index, int size) {
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray list, String key, String value) {
        return list != null && find(list, key, value) != null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
