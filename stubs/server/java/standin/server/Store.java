/*
 * Stand-in for the app's API server (test and development only, not shipped in the app):
 * the in-memory data of the stand-in server, seeded from stubs/server/seed.json, and the views
 * that turn stored rows into the JSON shapes of the app's models.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Store {

    /** The item kinds: name, id field, id parameter, postType, text fields, image field, the creator's zam counter. */
    enum Kind {
        AVATAR("Avatar", "aid", "avatarId", 1, "title", null, "avatarUrls", "avatarZamNum"),
        AUTOGRAPH("Autograph", "aid", "autographId", 2, "content", "content1", "imgUrls", "autographZamNum"),
        NICKNAME("Nickname", "nid", "nicknameId", 3, "content", "content1", null, "nicknameZamNum"),
        EMOT("Emot", "eid", "emotId", 4, "title", null, "emotUrls", "emotZamNum"),
        FUNNY("Funny", "fid", "funnyId", 5, "content", null, "imgUrl", null),
        POST("Post", "id", "postId", 6, "title", null, null, "postZamNum");

        final String cap, idField, idParam, text, text1, imgs, zamCounter;
        final int postType;

        Kind(String cap, String idField, String idParam, int postType, String text, String text1, String imgs,
             String zamCounter) {
            this.cap = cap;
            this.idField = idField;
            this.idParam = idParam;
            this.postType = postType;
            this.text = text;
            this.text1 = text1;
            this.imgs = imgs;
            this.zamCounter = zamCounter;
        }

        static Kind of(int postType) {
            return values()[postType - 1];
        }
    }

    final Map<Kind, List<JsonObject>> items = new HashMap<>();
    final Map<Kind, JsonArray> types = new HashMap<>();
    JsonArray avatarLabels, banners, fonts;
    final List<JsonObject> users = new ArrayList<>(), bars = new ArrayList<>(), comments = new ArrayList<>();
    /** Messages: {id (the comment's cId), toUid, isAiTe, isSee}; flowers: {fromUid, toUid, createtime}. */
    final List<JsonObject> messages = new ArrayList<>(), flowers = new ArrayList<>();
    /** Keys "kind:itemId:userId", "follower>followed", "barId>userId", "cId:userId", each with its time. */
    final Map<String, Long> zams = new LinkedHashMap<>(), collects = new LinkedHashMap<>(),
            follows = new LinkedHashMap<>(), barFollows = new LinkedHashMap<>(), commentZams = new HashMap<>();
    /** Score events {uid, points, time}, read by the ranking. */
    final List<long[]> scoreLog = new ArrayList<>();
    /** Stored files (uploads and seeded images) by key. */
    final Map<String, byte[]> files = new HashMap<>();
    boolean advertState;
    String defaultHeadUrl;

    Store(Path seedFile, String imageHost) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        JsonObject seed = new JsonParser().parse(text.replace("{img}", imageHost)).getAsJsonObject();
        long now = System.currentTimeMillis();
        advertState = seed.get("advertState").getAsBoolean();
        defaultHeadUrl = seed.get("defaultHeadUrl").getAsString();
        avatarLabels = seed.getAsJsonArray("avatarLabels");
        banners = seed.getAsJsonArray("banners");
        fonts = seed.getAsJsonArray("fonts");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            files.put(e.getKey(), solidPng(e.getValue().getAsString()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            Path p = Paths.get(e.getValue().getAsString());
            if (Files.isReadable(p)) {
                files.put(e.getKey(), Files.readAllBytes(p));
            }
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            users.add(o);
            scoreLog.add(new long[]{o.get("id").getAsInt(), o.get("memberScore").getAsLong(), now});
        }
        for (JsonElement b : seed.getAsJsonArray("bars")) {
            bars.add(withTime(b.getAsJsonObject(), now));
        }
        for (Kind k : Kind.values()) {
            String name = k.cap.toLowerCase();
            types.put(k, seed.getAsJsonObject("types").has(name)
                    ? seed.getAsJsonObject("types").getAsJsonArray(name) : new JsonArray());
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(name)) {
                JsonObject o = withTime(e.getAsJsonObject(), now);
                if (o.has("content") && o.get("content").isJsonObject()) {
                    o.addProperty("content", o.get("content").toString());
                }
                if (k == Kind.POST && !o.has("isTop")) {
                    o.addProperty("isTop", false);
                }
                list.add(o);
            }
            items.put(k, list);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = withTime(e.getAsJsonObject(), now);
            if (c.get("content").isJsonObject()) {
                c.addProperty("content", c.get("content").toString());
            }
            c.addProperty("createtime", String.valueOf(c.get("createtime").getAsLong()));
            JsonObject parent = c.has("pId") ? comment(c.get("pId").getAsInt()) : null;
            c.addProperty("pId", parent == null ? 0 : parent.get("cId").getAsInt());
            c.addProperty("rootId", parent == null ? c.get("cId").getAsInt() : parent.get("rootId").getAsInt());
            if (!c.has("replyUserId")) {
                c.addProperty("replyUserId", parent != null ? num(parent, "cUid")
                        : num(item(Kind.of(num(c, "postType")), num(c, "postId")), "uid"));
            }
            c.addProperty("isAiTe", -1);
            comments.add(c);
            JsonObject it = item(Kind.of(num(c, "postType")), num(c, "postId"));
            inc(it, "commentNum", 1);
            if (num(c, "postType") == Kind.POST.postType) {
                c.addProperty("barId", num(it, "barId"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.put(e.getAsJsonArray().get(0).getAsInt() + ">" + e.getAsJsonArray().get(1).getAsInt(), now);
        }
        for (JsonElement e : seed.getAsJsonArray("barFollows")) {
            barFollows.put(e.getAsJsonArray().get(0).getAsInt() + ">" + e.getAsJsonArray().get(1).getAsInt(), now);
        }
    }

    /** Gives a seeded row a createtime: "ago" hours before now, or now less one hour per row already seeded. */
    private static JsonObject withTime(JsonObject o, long now) {
        long ago = o.has("ago") ? o.remove("ago").getAsLong() : 1;
        if (!o.has("createtime")) {
            o.addProperty("createtime", now - ago * 3600_000L);
        }
        return o;
    }

    /** A placeholder image "WxH#rrggbb" as PNG bytes. */
    static byte[] solidPng(String spec) throws IOException {
        String[] wh = spec.substring(0, spec.indexOf('#')).split("x");
        BufferedImage img = new BufferedImage(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.decode(spec.substring(spec.indexOf('#'))));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- lookups

    static int num(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? 0 : o.get(f).getAsInt();
    }

    static String str(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }

    static long time(JsonObject o) {
        return o.get("createtime").getAsLong();
    }

    static void inc(JsonObject o, String f, int by) {
        if (o != null) {
            o.addProperty(f, num(o, f) + by);
        }
    }

    JsonObject user(int id) {
        return find(users, "id", id);
    }

    JsonObject bar(int id) {
        return find(bars, "id", id);
    }

    JsonObject comment(int cId) {
        return find(comments, "cId", cId);
    }

    JsonObject item(Kind k, int id) {
        return find(items.get(k), k.idField, id);
    }

    static JsonObject find(List<JsonObject> list, String field, int id) {
        for (JsonObject o : list) {
            if (num(o, field) == id) {
                return o;
            }
        }
        return null;
    }

    static int nextId(List<JsonObject> list, String field) {
        int max = 0;
        for (JsonObject o : list) {
            max = Math.max(max, num(o, field));
        }
        return max + 1;
    }

    boolean isFollow(int follower, int followed) {
        return follows.containsKey(follower + ">" + followed);
    }

    int count(Map<String, Long> set, String prefix, String suffix) {
        int n = 0;
        for (String key : set.keySet()) {
            if ((prefix == null || key.startsWith(prefix)) && (suffix == null || key.endsWith(suffix))) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- views (model JSON)

    /** UserInfo; the login name and password only for the user itself. */
    JsonObject userView(JsonObject u, int viewer) {
        JsonObject o = u.deepCopy();
        int id = num(u, "id");
        o.remove("qqOpenId");
        if (viewer != id) {
            o.remove("password");
            o.remove("username");
        }
        o.addProperty("followNum", count(follows, id + ">", null));
        o.addProperty("FansNum", count(follows, null, ">" + id));
        o.addProperty("isFollow", isFollow(viewer, id) ? 1 : 0);
        return o;
    }

    /** UserFollow: a user in a follow, fan, @ or bar-member list. */
    JsonObject userFollowView(JsonObject u, int viewer, long since) {
        JsonObject o = new JsonObject();
        int id = num(u, "id");
        o.addProperty("uid", id);
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headUrl", str(u, "headUrl"));
        o.addProperty("totalScore", u.get("memberScore").getAsDouble());
        o.addProperty("isFollow", isFollow(viewer, id) ? 1 : 0);
        o.addProperty("sex", num(u, "sex"));
        o.addProperty("birthday", str(u, "birthday"));
        o.addProperty("updatetime", String.valueOf(since));
        return o;
    }

    /** Adds the author's name, head and score of user uid under the given field names. */
    void author(JsonObject o, int uid, String nick, String head, String score) {
        JsonObject u = user(uid);
        o.addProperty(nick, str(u, "nickname"));
        o.addProperty(head, str(u, "headUrl"));
        o.addProperty(score, u == null ? 0 : u.get("memberScore").getAsDouble());
    }

    /** An item as AvatarInfo, AutographInfo, NicknameInfo, EmotInfo, FunnyInfo or PostInfo, with the viewer's flags. */
    JsonObject itemView(Kind k, JsonObject it, int viewer) {
        JsonObject o = it.deepCopy();
        int id = num(it, k.idField), uid = num(it, "uid");
        author(o, uid, "nickname", "headUrl", "totalScore");
        o.addProperty("isZam", zams.containsKey(k + ":" + id + ":" + viewer) ? 1 : 0);
        o.addProperty("isCollect", collects.containsKey(k + ":" + id + ":" + viewer) ? 1 : 0);
        o.addProperty("isFollow", isFollow(viewer, uid) ? 1 : 0);
        if (k == Kind.POST) {
            JsonObject bar = bar(num(it, "barId"));
            o.addProperty("barName", str(bar, "barName"));
            o.addProperty("barUserId", num(bar, "uid"));
            o.addProperty("postCommentNum", num(it, "commentNum"));
            o.addProperty("isHotCommentNum", num(it, "commentNum"));
            o.addProperty("createtime", String.valueOf(time(it)));
            o.addProperty("updatetime", String.valueOf(it.has("updatetime") ? it.get("updatetime").getAsLong() : time(it)));
        }
        return o;
    }

    /** BarInfo with the owner, counts and the viewer's follow. */
    JsonObject barView(JsonObject b, int viewer) {
        JsonObject o = b.deepCopy();
        int id = num(b, "id");
        author(o, num(b, "uid"), "nickname", "headUrl", "totalScore");
        o.addProperty("followNum", count(barFollows, id + ">", null));
        int posts = 0;
        for (JsonObject p : items.get(Kind.POST)) {
            posts += num(p, "barId") == id ? 1 : 0;
        }
        o.addProperty("postNum", posts);
        o.addProperty("isFollow", barFollows.containsKey(id + ">" + viewer) ? 1 : 0);
        return o;
    }

    /** CommentInfo: the comment, its author, its parent and (for bar posts) its first replies. */
    JsonObject commentView(JsonObject c, int viewer, boolean children) {
        JsonObject o = new JsonObject();
        int cId = num(c, "cId");
        for (String f : Arrays.asList("cId", "createtime", "postId", "cUid", "content", "pId", "replyUserId",
                "postType", "zamNum", "barId", "isAiTe")) {
            if (c.has(f)) {
                o.add(f, c.get(f));
            }
        }
        author(o, num(c, "cUid"), "cNickname", "cHeadUrl", "totalScore");
        JsonObject parent = comment(num(c, "pId"));
        if (parent != null) {
            o.addProperty("pContent", str(parent, "content"));
            o.addProperty("pUid", num(parent, "cUid"));
            o.addProperty("pNickname", str(user(num(parent, "cUid")), "nickname"));
        }
        o.addProperty("isZam", commentZams.containsKey(cId + ":" + viewer) ? 1 : 0);
        o.addProperty("isHot", 0);
        if (children) {
            List<JsonObject> replies = replies(cId);
            JsonArray list = new JsonArray();
            for (int i = 0; i < replies.size() && i < 2; i++) {
                list.add(commentView(replies.get(i), viewer, false));
            }
            o.addProperty("childNum", replies.size());
            o.add("childList", list);
        }
        return o;
    }

    /** The replies under a top-level comment, oldest first. */
    List<JsonObject> replies(int rootId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (num(c, "rootId") == rootId && num(c, "cId") != rootId) {
                list.add(c);
            }
        }
        return list;
    }

    /** MessageInfo: a comment, reply or @-mention aimed at its receiver, with the item it belongs to. */
    JsonObject messageView(JsonObject m) {
        JsonObject c = comment(num(m, "id"));
        Kind k = Kind.of(num(c, "postType"));
        JsonObject it = item(k, num(c, "postId"));
        int viewer = num(m, "toUid");
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "cId"));
        o.addProperty("postType", k.postType);
        o.addProperty("isSee", num(m, "isSee"));
        o.addProperty("isAiTe", num(m, "isAiTe"));
        o.addProperty("cUid", num(c, "cUid"));
        author(o, num(c, "cUid"), "cNickname", "cHeadUrl", "totalScore");
        o.addProperty("content", str(c, "content"));
        o.addProperty("createtime", str(c, "createtime"));
        JsonObject parent = comment(num(c, "pId"));
        if (parent != null) {
            o.addProperty("parentContent", str(parent, "content"));
        }
        o.addProperty("barId", num(c, "barId"));
        if (it == null) {
            o.addProperty("postId", 0);
            return o;
        }
        JsonObject v = itemView(k, it, viewer);
        o.addProperty("postId", num(it, k.idField));
        o.addProperty("pUid", num(it, "uid"));
        author(o, num(it, "uid"), "pNickname", "pHeadUrl", "pTotalScore");
        o.addProperty("pCreatetime", time(it));
        o.addProperty("postContent", str(it, k.text));
        if (k.text1 != null) {
            o.addProperty("pcontent1", str(it, k.text1));
        }
        if (k.imgs != null) {
            o.addProperty("imgUrls", str(it, k.imgs));
        }
        for (String f : Arrays.asList("labelNames", "videoUrl", "width", "height", "isLovers", "zamNum",
                "collectNum", "commentNum", "isZam", "isCollect", "isFollow")) {
            if (v.has(f)) {
                o.add(f, v.get(f));
            }
        }
        o.addProperty("funnyType", k == Kind.FUNNY ? num(it, "typeId") : 0);
        return o;
    }

    /** DynamicInfo: one of the user's own avatars, autographs, nicknames or emots. */
    JsonObject dynamicView(Kind k, JsonObject it, int viewer) {
        JsonObject v = itemView(k, it, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("id", num(it, k.idField));
        o.addProperty("itemType", k.postType);
        o.addProperty("content", str(it, k.text));
        if (k.text1 != null) {
            o.addProperty("content1", str(it, k.text1));
        }
        if (k.imgs != null) {
            o.addProperty("imgUrls", str(it, k.imgs));
        }
        for (String f : Arrays.asList("labelNames", "width", "height", "createtime", "uid", "nickname", "headUrl",
                "isZam", "isCollect", "isFollow", "isLovers", "zamNum", "collectNum", "commentNum", "totalScore")) {
            if (v.has(f)) {
                o.add(f, v.get(f));
            }
        }
        return o;
    }
}
