/*
 * Stand-in for the app's API server (test and development only, not shipped in the app):
 * one handler per AvatarApi path, doing its work over the Store. Form values arrive as text;
 * "paging" is page (from 1) and pageSize, answered as {"result":[...]}; userId, where sent, is the
 * viewer of isZam/isCollect/isFollow.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import standin.server.Store.Kind;

import static standin.server.Store.num;
import static standin.server.Store.str;

final class Routes {

    interface Handler {
        Object handle(Store st, Map<String, String> p);
    }

    /** A refused request: code 1 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final Map<String, Handler> MAP = new HashMap<>();
    private static final Comparator<JsonObject> NEWEST = Comparator.comparingLong(Store::time).reversed();
    private static final Comparator<JsonObject> HOTTEST =
            Comparator.comparingInt((JsonObject o) -> num(o, "zamNum")).reversed().thenComparing(NEWEST);

    private Routes() {
    }

    // ---------------------------------------------------------------- helpers

    static int i(Map<String, String> p, String key, int def) {
        try {
            return (int) Double.parseDouble(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String s(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    static int viewer(Map<String, String> p) {
        return i(p, "userId", 0);
    }

    static JsonObject me(Store st, Map<String, String> p) {
        JsonObject u = st.user(viewer(p));
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    static JsonObject item(Store st, Kind k, Map<String, String> p) {
        JsonObject it = st.item(k, i(p, k.idParam, 0));
        if (it == null) {
            throw new Fail(k == Kind.POST ? "帖子不存在" : "内容不存在");
        }
        return it;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T o : list) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(order);
        return out;
    }

    /** One page of the list, each row through the view: {"result":[...]}. */
    static <T> JsonObject page(Map<String, String> p, List<T> list, Function<T, JsonObject> view) {
        int page = Math.max(1, i(p, "page", 1)), size = i(p, "pageSize", 20);
        size = size > 0 ? size : 20;
        JsonArray result = new JsonArray();
        for (int n = (page - 1) * size; n < list.size() && n < page * size; n++) {
            result.add(view.apply(list.get(n)));
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    static boolean has(String text, String word) {
        return !word.isEmpty() && text.toLowerCase().contains(word.toLowerCase());
    }

    /** The keys of a set, newest first, that hold the given prefix and suffix. */
    static List<String> keys(Map<String, Long> set, String prefix, String suffix) {
        List<String> out = new ArrayList<>();
        for (String key : set.keySet()) {
            if (key.startsWith(prefix) && key.endsWith(suffix)) {
                out.add(0, key);
            }
        }
        return out;
    }

    static int part(String key, int index) {
        return Integer.parseInt(key.split("[:>]")[index]);
    }

    static void on(String path, Handler h) {
        MAP.put(path, h);
    }

    // ---------------------------------------------------------------- items

    static {
        for (Kind k : EnumSet.of(Kind.AVATAR, Kind.AUTOGRAPH, Kind.NICKNAME, Kind.EMOT, Kind.FUNNY)) {
            // typeId -1 hottest, -2 newest, else that type (newest first)
            on("get" + k.cap + "List", (st, p) -> {
                int type = i(p, "typeId", -2);
                List<JsonObject> list = filter(st.items.get(k), o -> type < 0 || num(o, "typeId") == type);
                return page(p, sorted(list, type == -1 ? HOTTEST : NEWEST), o -> st.itemView(k, o, viewer(p)));
            });
            on("get" + k.cap + "CommentList", (st, p) -> {
                int id = i(p, k.idParam, 0);
                return page(p, filter(st.comments, c -> num(c, "postType") == k.postType && num(c, "postId") == id),
                        c -> st.commentView(c, viewer(p), false));
            });
        }
        for (Kind k : EnumSet.of(Kind.AVATAR, Kind.AUTOGRAPH, Kind.NICKNAME, Kind.EMOT)) {
            if (k != Kind.AVATAR) {
                on("get" + k.cap + "Type", (st, p) -> st.types.get(k));
            }
            on("search" + k.cap + "List", (st, p) -> {
                String word = s(p, "searchStr").trim();
                return page(p, sorted(filter(st.items.get(k), o -> has(str(o, k.text), word)
                                || k.text1 != null && has(str(o, k.text1), word) || has(str(o, "labelNames"), word)),
                        HOTTEST), o -> st.itemView(k, o, viewer(p)));
            });
            on("get" + k.cap + "ListByCreatorId", (st, p) -> page(p,
                    sorted(filter(st.items.get(k), o -> num(o, "uid") == i(p, "creatorId", 0)), NEWEST),
                    o -> st.itemView(k, o, viewer(p))));
            on("getUserCollect" + k.cap + "List", (st, p) -> page(p, keys(st.collects, k + ":", ":" + viewer(p)),
                    key -> st.itemView(k, st.item(k, part(key, 1)), viewer(p))));
            // collect: a toggle
            on("add" + k.cap + "Collect", (st, p) -> {
                JsonObject it = item(st, k, p);
                String key = k + ":" + num(it, k.idField) + ":" + num(me(st, p), "id");
                boolean had = st.collects.remove(key) != null;
                if (!had) {
                    st.collects.put(key, System.currentTimeMillis());
                }
                Store.inc(it, "collectNum", had ? -1 : 1);
                return "";
            });
        }
        for (Kind k : Kind.values()) {
            on("add" + k.cap + "Zam", (st, p) -> zam(st, k, p));
            on("add" + k.cap + "Comment", (st, p) -> comment(st, k, p));
        }
        on("getAvatarTypeOrLabel", (st, p) -> {
            if (!s(p, "action").equals("all")) {
                return st.types.get(Kind.AVATAR);
            }
            JsonObject o = new JsonObject();
            o.add("avatarTypeList", st.types.get(Kind.AVATAR));
            o.add("avatarLabelList", st.avatarLabels);
            return o;
        });
        on("getAvatarListByLabel", (st, p) -> page(p, sorted(filter(st.items.get(Kind.AVATAR),
                o -> ("," + str(o, "labelNames") + ",").contains("," + s(p, "label") + ",")), HOTTEST),
                o -> st.itemView(Kind.AVATAR, o, viewer(p))));
        on("getRecommendList", (st, p) -> page(p, recommend(st, p), o -> o));
        on("addAvatar", (st, p) -> {
            if (s(p, "avatarUrls").isEmpty()) {
                throw new Fail("请选择头像");
            }
            JsonObject o = publish(st, Kind.AVATAR, p, "title", "title");
            o.addProperty("labelNames", s(p, "labelNames"));
            o.addProperty("avatarUrls", s(p, "avatarUrls"));
            for (String label : s(p, "labelNames").split(",")) {
                boolean known = label.isEmpty();
                for (int n = 0; n < st.avatarLabels.size(); n++) {
                    known |= str(st.avatarLabels.get(n).getAsJsonObject(), "labelName").equals(label);
                }
                if (!known) {
                    JsonObject l = new JsonObject();
                    l.addProperty("id", st.avatarLabels.size() + 1);
                    l.addProperty("labelName", label);
                    st.avatarLabels.add(l);
                }
            }
            return "";
        });
        on("addNickname", (st, p) -> {
            JsonObject o = publish(st, Kind.NICKNAME, p, "nickname", "content");
            o.addProperty("content1", s(p, "nickname1"));
            o.addProperty("isLovers", s(p, "nickname1").isEmpty() ? 0 : 1);
            return "";
        });
        on("addAutograph", (st, p) -> {
            JsonObject o = publish(st, Kind.AUTOGRAPH, p, "content", "content");
            o.addProperty("content1", s(p, "content1"));
            o.addProperty("isLovers", s(p, "content1").isEmpty() ? 0 : 1);
            o.addProperty("imgUrls", s(p, "imgUrls"));
            o.addProperty("width", i(p, "width", 0));
            o.addProperty("height", i(p, "height", 0));
            return "";
        });
        on("addEmot", (st, p) -> {
            if (s(p, "imgUrls").isEmpty()) {
                throw new Fail("请选择表情图片");
            }
            JsonObject o = publish(st, Kind.EMOT, p, "title", "title");
            o.addProperty("emotUrls", s(p, "imgUrls"));
            o.addProperty("width", i(p, "width", 0));
            o.addProperty("height", i(p, "height", 0));
            return "";
        });
    }

    /** A new item of the logged-in user, with its text taken from the given key. */
    static JsonObject publish(Store st, Kind k, Map<String, String> p, String key, String field) {
        JsonObject me = me(st, p);
        if (s(p, key).trim().isEmpty()) {
            throw new Fail("内容不能为空");
        }
        List<JsonObject> list = st.items.get(k);
        JsonObject o = new JsonObject();
        o.addProperty(k.idField, Store.nextId(list, k.idField));
        o.addProperty("uid", num(me, "id"));
        o.addProperty("typeId", i(p, "typeId", 0));
        o.addProperty(field, s(p, key));
        o.addProperty("createtime", System.currentTimeMillis());
        o.addProperty("zamNum", 0);
        o.addProperty("collectNum", 0);
        o.addProperty("commentNum", 0);
        list.add(o);
        return o;
    }

    /** A flower: one way, once per user; raises zamNum and credits the creator's count, score and flower list. */
    static Object zam(Store st, Kind k, Map<String, String> p) {
        JsonObject me = me(st, p), it = item(st, k, p);
        String key = k + ":" + num(it, k.idField) + ":" + num(me, "id");
        if (st.zams.containsKey(key)) {
            throw new Fail("已经送过花了");
        }
        long now = System.currentTimeMillis();
        st.zams.put(key, now);
        Store.inc(it, "zamNum", 1);
        JsonObject creator = st.user(num(it, "uid"));
        if (creator != null) {
            Store.inc(creator, k.zamCounter, 1);
            creator.addProperty("memberScore", creator.get("memberScore").getAsDouble() + 1);
            st.scoreLog.add(new long[]{num(creator, "id"), 1, now});
            JsonObject f = new JsonObject();
            f.addProperty("fromUid", num(me, "id"));
            f.addProperty("toUid", num(creator, "id"));
            f.addProperty("createtime", now);
            st.flowers.add(f);
        }
        return "";
    }

    /**
     * A comment or reply (parentId) on an item; isAiTe 1 mentions replyUserId. Raises commentNum and
     * leaves a message for the mentioned user and for the parent's author, or else the item's author.
     */
    static Object comment(Store st, Kind k, Map<String, String> p) {
        JsonObject me = me(st, p), it = item(st, k, p);
        JsonObject parent = i(p, "parentId", 0) > 0 ? st.comment(i(p, "parentId", 0)) : null;
        if (i(p, "parentId", 0) > 0 && parent == null) {
            throw new Fail("评论不存在");
        }
        if (s(p, "content").trim().isEmpty()) {
            throw new Fail("评论内容不能为空");
        }
        long now = System.currentTimeMillis();
        int cId = Store.nextId(st.comments, "cId"), owner = parent != null ? num(parent, "cUid") : num(it, "uid");
        JsonObject c = new JsonObject();
        c.addProperty("cId", cId);
        c.addProperty("createtime", String.valueOf(now));
        c.addProperty("postId", num(it, k.idField));
        c.addProperty("postType", k.postType);
        c.addProperty("cUid", num(me, "id"));
        c.addProperty("content", s(p, "content"));
        c.addProperty("pId", parent == null ? 0 : cId(parent));
        c.addProperty("rootId", parent == null ? cId : num(parent, "rootId"));
        c.addProperty("replyUserId", i(p, "replyUserId", owner));
        c.addProperty("isAiTe", i(p, "isAiTe", -1));
        c.addProperty("zamNum", 0);
        if (k == Kind.POST) {
            c.addProperty("barId", num(it, "barId"));
            it.addProperty("updatetime", now);
        }
        st.comments.add(c);
        Store.inc(it, "commentNum", 1);
        Map<Integer, Integer> to = new LinkedHashMap<>();
        if (i(p, "isAiTe", -1) > 0) {
            to.put(i(p, "replyUserId", 0), 1);
        }
        to.putIfAbsent(owner, 0);
        for (Map.Entry<Integer, Integer> e : to.entrySet()) {
            if (e.getKey() != num(me, "id") && st.user(e.getKey()) != null) {
                JsonObject m = new JsonObject();
                m.addProperty("id", cId);
                m.addProperty("toUid", e.getKey());
                m.addProperty("isAiTe", e.getValue());
                m.addProperty("isSee", 0);
                st.messages.add(m);
            }
        }
        return st.commentView(c, num(me, "id"), k == Kind.POST);
    }

    static int cId(JsonObject c) {
        return num(c, "cId");
    }

    /** Recommended avatar images: the hottest avatars' pictures, of the type matching type 1 or 2 (the user's sex). */
    static List<JsonObject> recommend(Store st, Map<String, String> p) {
        int type = i(p, "type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(st.items.get(Kind.AVATAR), HOTTEST)) {
            if (type <= 0 || num(a, "typeId") == type) {
                for (String url : str(a, "avatarUrls").split(",")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("avatarUrl", url);
                    out.add(o);
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- bars and posts

    static JsonObject bar(Store st, Map<String, String> p) {
        JsonObject b = st.bar(i(p, "barId", 0));
        if (b == null) {
            throw new Fail("该吧不存在");
        }
        return b;
    }

    static List<JsonObject> bars(Store st, Comparator<JsonObject> order) {
        return sorted(filter(st.bars, b -> num(b, "id") > 0), order);
    }

    static Comparator<JsonObject> byFollowers(Store st) {
        return Comparator.comparingInt((JsonObject b) -> st.count(st.barFollows, num(b, "id") + ">", null))
                .reversed().thenComparing(NEWEST);
    }

    static JsonObject ownBar(Store st, int uid) {
        return Store.find(st.bars, "uid", uid);
    }

    static {
        on("searchBar", (st, p) -> page(p, filter(bars(st, byFollowers(st)), b -> has(str(b, "barName"),
                s(p, "searchStr").trim())), b -> st.barView(b, viewer(p))));
        on("getBarList", (st, p) -> page(p, bars(st, byFollowers(st)), b -> st.barView(b, viewer(p))));
        on("getHotBarList", (st, p) -> {
            p.putIfAbsent("pageSize", "8");
            return page(p, bars(st, byFollowers(st)), b -> st.barView(b, viewer(p)));
        });
        on("getNewBarList", (st, p) -> page(p, bars(st, NEWEST), b -> st.barView(b, viewer(p))));
        on("getFollowBarList", (st, p) -> page(p, keys(st.barFollows, "", ">" + viewer(p)),
                key -> st.barView(st.bar(part(key, 0)), viewer(p))));
        on("getBarInfo", (st, p) -> st.barView(bar(st, p), viewer(p)));
        on("addFollowBar", (st, p) -> {
            String key = num(bar(st, p), "id") + ">" + num(me(st, p), "id");
            if (st.barFollows.remove(key) == null) {
                st.barFollows.put(key, System.currentTimeMillis());
            }
            return "";
        });
        on("getFollowBarUserList", (st, p) -> page(p, keys(st.barFollows, num(bar(st, p), "id") + ">", ""),
                key -> st.userFollowView(st.user(part(key, 1)), viewer(p), st.barFollows.get(key))));
        on("isCreateBar", (st, p) -> {
            if (ownBar(st, num(me(st, p), "id")) != null) {
                throw new Fail("你已经创建过吧了");
            }
            return "";
        });
        on("createBar", (st, p) -> {
            JsonObject me = me(st, p);
            String name = s(p, "barName").trim();
            if (name.isEmpty()) {
                throw new Fail("请输入吧名");
            } else if (ownBar(st, num(me, "id")) != null) {
                throw new Fail("你已经创建过吧了");
            }
            for (JsonObject b : st.bars) {
                if (str(b, "barName").equals(name)) {
                    throw new Fail("该吧名已存在");
                }
            }
            JsonObject b = new JsonObject();
            int id = Store.nextId(st.bars, "id");
            b.addProperty("id", id);
            b.addProperty("barName", name);
            b.addProperty("QQGroup", s(p, "QQGroup"));
            b.addProperty("barDesc", s(p, "barDesc"));
            b.addProperty("iconUrl", s(p, "iconUrl"));
            b.addProperty("uid", num(me, "id"));
            b.addProperty("createtime", System.currentTimeMillis());
            st.bars.add(b);
            st.barFollows.put(id + ">" + num(me, "id"), System.currentTimeMillis());
            return "";
        });
        on("updateBarInfo", (st, p) -> {
            JsonObject b = bar(st, p);
            if (num(b, "uid") != num(me(st, p), "id")) {
                throw new Fail("只有吧主可以修改吧资料");
            }
            for (String key : new String[]{"QQGroup", "barDesc", "iconUrl"}) {
                if (p.containsKey(key)) {
                    b.addProperty(key, p.get(key));
                }
            }
            return "";
        });
        // a bar's posts: pinned first, then by the latest activity
        on("getPostList", (st, p) -> {
            int barId = num(bar(st, p), "id");
            Comparator<JsonObject> order = Comparator.comparing((JsonObject o) -> !o.get("isTop").getAsBoolean())
                    .thenComparing(Comparator.comparingLong(Routes::updated).reversed());
            return page(p, sorted(filter(st.items.get(Kind.POST), o -> num(o, "barId") == barId), order),
                    o -> st.itemView(Kind.POST, o, viewer(p)));
        });
        on("getHotPostList", (st, p) -> page(p, sorted(st.items.get(Kind.POST),
                Comparator.comparingInt((JsonObject o) -> num(o, "commentNum") + num(o, "zamNum")).reversed()
                        .thenComparing(NEWEST)), o -> st.itemView(Kind.POST, o, viewer(p))));
        on("getPostListByUserId", (st, p) -> page(p, sorted(filter(st.items.get(Kind.POST),
                o -> num(o, "uid") == viewer(p)), NEWEST), o -> st.itemView(Kind.POST, o, viewer(p))));
        on("getPostInfo", (st, p) -> st.itemView(Kind.POST, item(st, Kind.POST, p), viewer(p)));
        on("releasePost", (st, p) -> {
            int barId = num(bar(st, p), "id");
            if (s(p, "content").trim().isEmpty()) {
                throw new Fail("内容不能为空");
            }
            JsonObject o = publish(st, Kind.POST, p, "postTitle", "title");
            o.addProperty("barId", barId);
            o.addProperty("content", s(p, "content"));
            o.addProperty("isTop", false);
            o.addProperty("updatetime", Store.time(o));
            return "";
        });
        on("deletePost", (st, p) -> {
            JsonObject post = item(st, Kind.POST, p);
            int uid = num(me(st, p), "id");
            if (uid != num(post, "uid") && uid != num(st.bar(num(post, "barId")), "uid")) {
                throw new Fail("没有权限删除该帖子");
            }
            st.items.get(Kind.POST).remove(post);
            return "";
        });
        on("setPostTop", (st, p) -> {
            item(st, Kind.POST, p).addProperty("isTop", i(p, "isTop", 0) == 1);
            return "";
        });
        // bar-post comments: top-level ones with their first replies; the most flowered (page 1) are hot
        on("getPostCommentList", (st, p) -> {
            JsonObject post = item(st, Kind.POST, p);
            int id = num(post, "id");
            List<JsonObject> top = filter(st.comments, c -> num(c, "postType") == 6 && num(c, "postId") == id
                    && num(c, "pId") == 0);
            JsonArray hot = new JsonArray();
            if (i(p, "page", 1) <= 1) {
                for (JsonObject c : sorted(filter(top, c -> num(c, "zamNum") > 0), HOTTEST)) {
                    if (hot.size() < 3) {
                        JsonObject v = st.commentView(c, viewer(p), true);
                        v.addProperty("isHot", 1);
                        hot.add(v);
                    }
                }
            }
            JsonArray normal = page(p, top, c -> st.commentView(c, viewer(p), true)).getAsJsonArray("result");
            JsonObject o = new JsonObject();
            o.add("hotCommentList", hot);
            o.add("commentList", normal);
            o.addProperty("hotCommentNum", hot.size());
            o.addProperty("commentNum", num(post, "commentNum"));
            return o;
        });
        on("getCommentReplyList", (st, p) -> page(p, st.replies(i(p, "commentId", 0)),
                c -> st.commentView(c, viewer(p), false)));
        // a like on a bar-post comment: a toggle, as the comment rows show it
        on("addPostCommentZam", (st, p) -> {
            JsonObject c = st.comment(i(p, "commentId", 0));
            if (c == null) {
                throw new Fail("评论不存在");
            }
            String key = cId(c) + ":" + num(me(st, p), "id");
            boolean had = st.commentZams.remove(key) != null;
            if (!had) {
                st.commentZams.put(key, System.currentTimeMillis());
            }
            Store.inc(c, "zamNum", had ? -1 : 1);
            return "";
        });
    }

    static long updated(JsonObject post) {
        return post.has("updatetime") ? post.get("updatetime").getAsLong() : Store.time(post);
    }

    // ---------------------------------------------------------------- users

    static JsonObject user(Store st, int id) {
        JsonObject u = st.user(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    static JsonObject newUser(Store st, String username, String password, Map<String, String> p) {
        JsonObject u = new JsonObject();
        int id = Store.nextId(st.users, "id");
        u.addProperty("id", id);
        u.addProperty("username", username);
        u.addProperty("password", password);
        u.addProperty("nickname", s(p, "nickname").isEmpty() ? (username.isEmpty() ? "用户" + id : username)
                : s(p, "nickname"));
        u.addProperty("sex", i(p, "sex", 0));
        u.addProperty("headUrl", s(p, "headUrl").isEmpty() ? st.defaultHeadUrl : s(p, "headUrl"));
        u.addProperty("memberScore", 0);
        u.addProperty("descStr", "");
        u.addProperty("birthday", s(p, "birthday"));
        u.addProperty("albumUrl", "");
        st.users.add(u);
        return u;
    }

    /** ActiveUser rows ordered by the score earned since the given time (all time: the member score). */
    static List<JsonObject> ranking(Store st, long since) {
        Map<Integer, Double> score = new HashMap<>();
        for (JsonObject u : st.users) {
            score.put(num(u, "id"), since == 0 ? u.get("memberScore").getAsDouble() : 0);
        }
        for (long[] e : st.scoreLog) {
            if (since > 0 && e[2] >= since && score.containsKey((int) e[0])) {
                score.merge((int) e[0], (double) e[1], Double::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.users) {
            double points = score.get(num(u, "id"));
            if (points > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", num(u, "id"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("headUrl", str(u, "headUrl"));
                o.addProperty("scoreNum", points);
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> o.get("scoreNum").getAsDouble()).reversed());
        return out;
    }

    static long since(int type) {
        return type == 3 ? 0 : System.currentTimeMillis() - (type == 2 ? 30L : 7L) * 24 * 3600_000L;
    }

    /** Users that uid follows (following) or that follow uid, newest follow first, as UserFollow for the viewer. */
    static JsonObject follows(Store st, Map<String, String> p, int uid, boolean following, String search) {
        List<String> keys = following ? keys(st.follows, uid + ">", "") : keys(st.follows, "", ">" + uid);
        List<JsonObject> rows = new ArrayList<>();
        for (String key : keys) {
            JsonObject u = st.user(part(key, following ? 1 : 0));
            if (u != null && (search == null || has(str(u, "nickname"), search))) {
                rows.add(st.userFollowView(u, viewer(p), st.follows.get(key)));
            }
        }
        return page(p, rows, o -> o);
    }

    static {
        on("login", (st, p) -> {
            JsonObject u = null;
            for (JsonObject o : st.users) {
                u = !s(p, "username").isEmpty() && str(o, "username").equals(s(p, "username")) ? o : u;
            }
            if (u == null) {
                throw new Fail("用户不存在");
            } else if (!str(u, "password").equals(s(p, "password"))) {
                throw new Fail("密码错误");
            }
            return st.userView(u, num(u, "id"));
        });
        // true when the name is still free
        on("authUserName", (st, p) -> {
            for (JsonObject o : st.users) {
                if (str(o, "username").equals(s(p, "username").trim())) {
                    return new JsonPrimitive(false);
                }
            }
            return new JsonPrimitive(!s(p, "username").trim().isEmpty());
        });
        on("register", (st, p) -> {
            String name = s(p, "username").trim();
            if (name.isEmpty()) {
                throw new Fail("请输入用户名");
            } else if (s(p, "password").length() < 6) {
                throw new Fail("密码不能少于6位");
            }
            for (JsonObject o : st.users) {
                if (str(o, "username").equals(name)) {
                    throw new Fail("该用户名已被注册");
                }
            }
            return String.valueOf(num(newUser(st, name, s(p, "password"), p), "id"));
        });
        // QQ sign-in: the user of that openId, created on first use
        on("QLogin", (st, p) -> {
            String openId = p.containsKey("openId") ? s(p, "openId") : s(p, "openid");
            if (openId.isEmpty()) {
                throw new Fail("QQ登录失败");
            }
            JsonObject u = null;
            for (JsonObject o : st.users) {
                u = str(o, "qqOpenId").equals(openId) ? o : u;
            }
            if (u == null) {
                u = newUser(st, "", "", p);
                u.addProperty("qqOpenId", openId);
            }
            return st.userView(u, num(u, "id"));
        });
        on("getUserInfo", (st, p) -> st.userView(user(st, viewer(p)), i(p, "inquirerId", viewer(p))));
        on("getMyInfo", (st, p) -> st.userView(user(st, viewer(p)), viewer(p)));
        on("updateUserInfo", (st, p) -> {
            JsonObject u = me(st, p);
            for (String key : new String[]{"nickname", "birthday", "descStr", "headUrl"}) {
                if (p.containsKey(key)) {
                    u.addProperty(key, p.get(key));
                }
            }
            if (p.containsKey("sex")) {
                u.addProperty("sex", i(p, "sex", 0));
            }
            if (p.containsKey("albumUrls")) {
                u.addProperty("albumUrl", p.get("albumUrls"));
            }
            return st.userView(u, num(u, "id"));
        });
        on("deleteAlbumImage", (st, p) -> {
            JsonObject u = me(st, p);
            List<String> urls = new ArrayList<>(List.of(str(u, "albumUrl").split(",")));
            urls.remove(s(p, "albumUrl"));
            u.addProperty("albumUrl", String.join(",", urls));
            return st.userView(u, num(u, "id"));
        });
        on("getMemberScore", (st, p) -> {
            double score = user(st, viewer(p)).get("memberScore").getAsDouble();
            return score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score);
        });
        on("addFollow", (st, p) -> {
            int me = num(me(st, p), "id"), other = num(user(st, i(p, "followUserId", 0)), "id");
            if (me == other) {
                throw new Fail("不能关注自己");
            }
            if (st.follows.remove(me + ">" + other) == null) {
                st.follows.put(me + ">" + other, System.currentTimeMillis());
            }
            return "";
        });
        on("queryUserFollow", (st, p) -> follows(st, p, i(p, "creatorId", 0), true, null));
        on("queryUserFans", (st, p) -> follows(st, p, i(p, "creatorId", 0), false, null));
        on("queryUserFollowWithAiTe", (st, p) -> follows(st, p, num(me(st, p), "id"), true, null));
        on("searchUserFollowWithAiTe", (st, p) -> follows(st, p, num(me(st, p), "id"), true,
                s(p, "searchStr").trim()));
        on("getUserZam", (st, p) -> page(p, sorted(filter(st.flowers, f -> num(f, "toUid") == viewer(p)), NEWEST),
                f -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(f, "fromUid"));
                    st.author(o, num(f, "fromUid"), "nickname", "headUrl", "totalScore");
                    o.addProperty("createtime", String.valueOf(Store.time(f)));
                    return o;
                }));
        // new messages first, each part newest first
        on("getUserComment", (st, p) -> {
            List<JsonObject> mine = filter(st.messages, m -> num(m, "toUid") == viewer(p));
            Collections.reverse(mine);
            mine.sort(Comparator.comparingInt(m -> num(m, "isSee")));
            return page(p, mine, st::messageView);
        });
        on("updateMsgState", (st, p) -> {
            for (JsonObject m : filter(st.messages, m -> num(m, "toUid") == viewer(p))) {
                m.addProperty("isSee", 1);
            }
            return "";
        });
        on("getUnReadMsgCount", (st, p) -> String.valueOf(
                filter(st.messages, m -> num(m, "toUid") == viewer(p) && num(m, "isSee") == 0).size()));
        // avatars, autographs, nicknames and emots of the users the viewer follows, from the last five days, newest first
        on("getDynamicList", (st, p) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Kind k : EnumSet.of(Kind.AVATAR, Kind.AUTOGRAPH, Kind.NICKNAME, Kind.EMOT)) {
                for (JsonObject o : st.items.get(k)) {
                    if (st.follows.containsKey(viewer(p) + ">" + num(o, "uid"))
                            && Store.time(o) > System.currentTimeMillis() - 5 * 86400_000L) {
                        rows.add(st.dynamicView(k, o, viewer(p)));
                    }
                }
            }
            return page(p, sorted(rows, NEWEST), o -> o);
        });
        on("getRanking", (st, p) -> {
            p.putIfAbsent("pageSize", "50");
            return page(p, ranking(st, since(i(p, "type", 3))), o -> o);
        });
        on("getIndex", (st, p) -> {
            JsonObject o = new JsonObject();
            o.add("bannerInfoList", st.banners);
            JsonArray active = new JsonArray();
            for (JsonObject u : ranking(st, since(1))) {
                if (active.size() < 10) {
                    active.add(u);
                }
            }
            o.add("activeUserList", active);
            o.add("avatarRecomList", page(p, recommend(st, p), r -> r).get("result"));
            return o;
        });
        on("getAdvertState", (st, p) -> new JsonPrimitive(st.advertState));
        on("getFontList", (st, p) -> st.fonts);
        // uploads go to POST /upload; the token and delete calls of the cloud store have nothing to guard here
        on("getQiNiuToken", (st, p) -> "standin");
        on("deleteQiNiuFile", (st, p) -> {
            st.files.remove(p.containsKey("key") ? s(p, "key") : s(p, "path"));
            return "";
        });
    }
}
