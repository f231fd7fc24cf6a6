// Stand-in for the app's backend: the in-memory state one server instance keeps (members, posts, chat, money).
package com.dortavan.imeet.stub.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Everything the stand-in remembers, per server instance. Handlers run while holding this object's lock.
 * Tests may call the public methods directly in-process (e.g. {@link #giveGold}); there is no HTTP way to add gold.
 */
public final class State {
    static final String SALT = "qazwsxp123";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---- seed (catalogues shipped in seed.json) ----
    static final class Item {
        String Id, Type, Category, Month, Price, DisCount, Only, Characters, ZheKou, Sort, Value, link;
        long Gold;
        boolean search;
        Map<String, String> name, desc;
    }

    static final class Version {
        int Version, IsExamine;
        Map<String, String> Content;
        String Malls, OrderList;
    }

    static final class Seed {
        Version version;
        int charsPerGold;
        List<Item> languages, countries, giftCategories, gifts, upgradePlans, transBags, goldPackages, reportReasons, hotTags;
        Map<String, List<Item>> privileges;
        Map<String, Map<String, String>> topContent, legal;
        List<String> blockedWords;
    }

    // ---- records ----
    public static final class Member {
        public String name, password, birthday, email = "", sn = "", language = "en", country = "", avatar = "",
                qianMing = "", commentSetting = "0";
        public boolean male = true, staff;
        public int level, stature, weight, appearance, countryId;
        public long gold, chars, created = now(), lastActive = now();
    }

    static final class Like { String id, from, to; long time; }
    static final class Visit { String id, visitor, member; long time; }
    static final class Report { String id, reporter, target, reason; long time; }

    static final class Post {
        String id, author, content, lat, lon, zhAddr, enAddr;
        List<String> imgs = new ArrayList<>();
        Map<String, Long> likes = new LinkedHashMap<>();
        Map<String, String> trans = new ConcurrentHashMap<>();
        int rewards;
        long time = now();
    }

    static final class Comment { String id, post, member, content, pid; long time = now(); }
    static final class GiftTx { String id, sender, receiver; Item gift; long gold, time = now(); }
    static final class RedPacket { String id, sender, receiver, desc; long gold, time = now(); boolean opened; }

    static final class Letter {
        String id, sender, receiver, content = "", infoType = "1", trans = "", voicePath = "", voiceName = "", ext = "",
                groupId = "", redGold = "";
        int voiceTime;
        long time = System.currentTimeMillis();
        boolean senderDeleted, receiverDeleted, read, opened;
    }

    static final class Recharge {
        String id, member, target, method, senior = "";
        long gold, time = now();
        double usd;
        int state, typebig, typesec;
    }

    static final class Consume {
        String id, member, target, type, content, begin = "", end = "";
        long gold, time = now();
        int months;
    }

    final String baseUrl;
    final Seed seed;
    final Path dir;
    final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<Like> likes = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final Set<String> blocks = new HashSet<>();
    final List<Report> reports = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<GiftTx> gifts = new ArrayList<>();
    final Map<String, RedPacket> packets = new LinkedHashMap<>();
    final Map<String, Letter> letters = new LinkedHashMap<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<Consume> consumes = new ArrayList<>();
    final List<String> startups = new ArrayList<>();
    private final AtomicLong seq = new AtomicLong(1000);

    State(String baseUrl) throws IOException {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        }
        dir = Files.createTempDirectory("imeet-stub-files");
    }

    // ---- public helpers for in-process tests (no HTTP equivalent on purpose) ----
    public synchronized Member member(String name) {
        return name == null ? null : members.get(name.trim().toLowerCase(Locale.ROOT));
    }

    public synchronized void giveGold(String name, long gold) { need(name).gold += gold; }

    public synchronized void giveCharacters(String name, long chars) { need(name).chars += chars; }

    public static String tokenFor(String name) { return md5(name + SALT); }

    private Member need(String name) {
        Member m = member(name);
        if (m == null) throw new IllegalArgumentException("no member " + name);
        return m;
    }

    // ---- basics ----
    static long now() { return System.currentTimeMillis() / 1000; }

    String id() { return String.valueOf(seq.incrementAndGet()); }

    String url(String path) { return baseUrl + (path.startsWith("/") ? path.substring(1) : path); }

    static String time(long sec) { return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZoneId.systemDefault())); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member named by the Member/Token headers, or null when the pair is missing or wrong. */
    Member auth(String name, String token) {
        Member m = member(name);
        if (m == null || token == null || !tokenFor(m.name).equalsIgnoreCase(token.trim())) return null;
        m.lastActive = now();
        return m;
    }

    static String loc(Map<String, String> m, String lang) {
        if (m == null || m.isEmpty()) return "";
        String l = lang == null ? "" : lang.toLowerCase(Locale.ROOT);
        if (m.containsKey(l)) return m.get(l);
        int dash = l.indexOf('-');
        String p = dash > 0 ? l.substring(0, dash) : l;
        if (m.containsKey(p)) return m.get(p);
        return m.getOrDefault("en", m.values().iterator().next());
    }

    static String normLang(String lang) {
        String l = lang == null ? "" : lang.trim().toLowerCase(Locale.ROOT);
        while (l.endsWith("-")) l = l.substring(0, l.length() - 1);
        return l.isEmpty() ? "en" : l;
    }

    Item find(List<Item> list, String id) {
        if (list == null || id == null) return null;
        for (Item i : list) if (id.trim().equalsIgnoreCase(i.Id)) return i;
        return null;
    }

    String storeFile(BackendServer.Part p) throws IOException {
        String ext = "";
        int dot = p.filename == null ? -1 : p.filename.lastIndexOf('.');
        if (dot >= 0) ext = p.filename.substring(dot + 1).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        if (ext.isEmpty() || ext.length() > 5) {
            String t = p.type == null ? "" : p.type.toLowerCase(Locale.ROOT);
            ext = t.contains("png") ? "png" : t.contains("gif") ? "gif" : t.contains("webp") ? "webp" : t.startsWith("audio") ? "amr" : "jpg";
        }
        String name = "f" + id() + "." + ext;
        Files.write(dir.resolve(name), p.body);
        fileTypes.put(name, p.type == null || p.type.isEmpty() ? BackendServer.mime(name) : p.type);
        return url("files/" + name);
    }

    // ---- relations ----
    boolean likes(String from, String to) { return findLike(from, to) != null; }

    Like findLike(String from, String to) {
        for (Like l : likes) if (l.from.equalsIgnoreCase(from) && l.to.equalsIgnoreCase(to)) return l;
        return null;
    }

    boolean blocked(String from, String to) { return blocks.contains(from.toLowerCase(Locale.ROOT) + "|" + to.toLowerCase(Locale.ROOT)); }

    boolean apart(String a, String b) { return blocked(a, b) || blocked(b, a); }

    Item country(int id) {
        for (Item c : seed.countries) if (String.valueOf(id).equals(c.Id)) return c;
        return null;
    }

    int age(String birthday) {
        try {
            return java.time.Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    List<String> images(String member) {
        List<String> out = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) if (posts.get(i).author.equalsIgnoreCase(member)) out.addAll(posts.get(i).imgs);
        return out;
    }

    // ---- JSON views (keys = the app's entity field names) ----
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String avatar(Member m) { return m.avatar.isEmpty() ? url("img/avatar/" + m.name + ".png") : m.avatar; }

    String flag(Member m) { return m.countryId > 0 ? url("img/flag/" + m.countryId + ".png") : ""; }

    /** UserInfoResponse; balances, e-mail and token only for the member themself. */
    Map<String, Object> user(Member m, Member viewer) {
        boolean self = viewer != null && viewer.name.equals(m.name);
        Item c = country(m.countryId);
        String country = c != null ? loc(c.name, m.language) : m.country;
        long charm = gifts.stream().filter(g -> g.receiver.equalsIgnoreCase(m.name)).mapToLong(g -> g.gold).sum();
        long visitors = visits.stream().filter(v -> v.member.equalsIgnoreCase(m.name)).count();
        return obj("Name", m.name, "nickname", m.name, "id", m.name, "Birthday", m.birthday, "Age", String.valueOf(age(m.birthday)),
                "Gender", m.male, "DisplayHeader", avatar(m), "PreviewHeader", avatar(m), "Header", avatar(m), "userPortrait", avatar(m),
                "ModifyHeader", !m.avatar.isEmpty(), "CountryImg", flag(m), "Country", country, "Language", m.language,
                "Level", m.level, "Vip", m.level, "Gold", self ? String.valueOf(m.gold) : "",
                "CharacterCount", self ? String.valueOf(m.chars) : "", "QianMing", m.qianMing, "signature", m.qianMing,
                "Stature", m.stature, "Weight", m.weight, "Appearance", m.appearance, "AddTime", time(m.created),
                "Email", self ? m.email : null, "token", self ? tokenFor(m.name) : null, "State", 0, "activated", true,
                "admin", false, "deleted", false, "isLike", viewer != null && likes(viewer.name, m.name),
                "Offline", now() - m.lastActive > 600, "Invisible", 0, "FreeChar", 0, "Charm", (int) charm,
                "Visitor", (int) visitors, "Integral", 0);
    }

    /** LikeResponse for a list row: the other member plus the record's id and time. */
    Map<String, Object> likeRow(String id, Member other, Member viewer, long time, String owner) {
        return obj("Id", id, "Name", other.name, "Visitor", other.name, "Member", owner, "AddTime", time(time),
                "DateTime", time(time), "AccessType", 1, "PreviewHeader", avatar(other), "DisplayHeader", avatar(other),
                "Header", avatar(other), "QianMing", other.qianMing, "Level", other.level, "Vip", other.level, "Gender", other.male,
                "ModifyHeader", !other.avatar.isEmpty(), "isLike", likes(viewer.name, other.name), "FreeChar", 0,
                "Age", String.valueOf(age(other.birthday)), "Birthday", other.birthday, "Country", other.country, "Language", other.language);
    }

    /** ImageResponse / ImgX for one stored picture of a member's posts. */
    Map<String, Object> image(String member, String url, int n) {
        return obj("Id", member + "-" + n, "Member", member, "DisplayUrl", url, "PreivewUrl", url, "OriginalUrl", url,
                "AccessList", "", "Accessibility", 0, "CommentCount", 0, "CommentList", "", "CreateDate", "", "Describe", "",
                "EditDate", "", "EnableComment", 1, "PhotoAlbum", "", "Tag", "", "Title", "", "WbAddtime", "", "WbType", 0,
                "MoodId", null, "WbId", null);
    }

    /** A post as the app's FriendCircleBean (base/mvp/model/entity) reads it. */
    Map<String, Object> post(Post p, Member viewer) {
        Member a = member(p.author);
        boolean zh = viewer != null && viewer.language.startsWith("zh");
        List<Map<String, Object>> imgs = p.imgs.stream().map(u -> obj("displayUrl", u, "previewUrl", u, "originalUrl", u))
                .collect(Collectors.toList());
        return obj("id", p.id, "member", p.author, "nickname", p.author, "previewHeader", a == null ? "" : avatar(a),
                "displayHeader", a == null ? "" : avatar(a), "gender", a != null && a.male, "level", a == null ? 0 : a.level,
                "countryImg", a == null ? "" : flag(a), "content", p.content,
                "tranContent", viewer == null ? null : p.trans.get(viewer.name), "imgs", imgs, "addTime", time(p.time),
                "timeStamp", p.time, "address", zh ? p.zhAddr : p.enAddr, "jingdu", p.lon, "weidu", p.lat,
                "isLike", viewer != null && p.likes.containsKey(viewer.name) ? 1 : 0, "likeCount", p.likes.size(),
                "pingLunCount", (int) comments.stream().filter(c -> c.post.equals(p.id)).count(), "daShangCount", p.rewards);
    }

    /** ContactsResponse: a chat letter as seen by viewer. */
    Map<String, Object> letter(Letter l, Member viewer) {
        String other = l.sender.equalsIgnoreCase(viewer.name) ? l.receiver : l.sender;
        Member o = member(other);
        long unread = letters.values().stream().filter(x -> x.sender.equalsIgnoreCase(other)
                && x.receiver.equalsIgnoreCase(viewer.name) && !x.read && !x.receiverDeleted).count();
        return obj("Id", l.id, "Sender", l.sender, "Receiver", l.receiver, "Content", l.content, "InfoType", l.infoType,
                "TransContent", l.trans, "IsTranslation", !l.trans.isEmpty(), "IsTrans", l.trans.isEmpty() ? 0 : 1,
                "AddTime", String.valueOf(l.time), "NewDateTime", time(l.time / 1000), "HeadImg", o == null ? "" : avatar(o),
                "GroupId", l.groupId, "VoicePath", l.voicePath, "VoiceName", l.voiceName, "VoiceTime", l.voiceTime,
                "RedGold", l.redGold, "IsRedEnvelope", "4".equals(l.infoType), "IsOpened", l.opened, "ext", l.ext,
                "LetterType", false, "ReceiverDeleted", l.receiverDeleted, "SenderDeleted", l.senderDeleted,
                "ReceiverTcheck", l.read, "ltype", 0, "Level", o == null ? 0 : o.level, "LetterPhoto", null,
                "Receivers", null, "UnreadMessages", (int) unread);
    }

    // ---- money ----
    /** Debits gold and logs it; false (nothing changed) when the balance does not cover it. */
    boolean spend(Member m, long gold, String type, String content, String target) {
        if (gold < 0 || m.gold < gold) return false;
        m.gold -= gold;
        Consume c = new Consume();
        c.id = id(); c.member = m.name; c.target = target; c.type = type; c.content = content; c.gold = gold;
        consumes.add(c);
        return true;
    }

    int chars(String text) { return Math.max(1, text == null ? 1 : text.codePointCount(0, text.length())); }

    long transCost(String text) { return (chars(text) + seed.charsPerGold - 1) / seed.charsPerGold; }

    /** Translation gate codes as the callers read them: 1 covered by characters, 2 members pay gold, 4 member lacks gold,
     *  3 non-member with gold (buy a package), 0 non-member without gold (upgrade). */
    int transGate(Member m, String text) {
        if (m.chars >= chars(text)) return 1;
        boolean enough = m.gold >= transCost(text);
        if (m.level > 0) return enough ? 2 : 4;
        return enough ? 3 : 0;
    }

    /** Charges for a translation and returns the stand-in translation, or null when the gate refuses. */
    String translate(Member m, String text, String lang) {
        int gate = transGate(m, text);
        if (gate == 1) m.chars -= chars(text);
        else if (gate != 2 || !spend(m, transCost(text), "translation", chars(text) + " characters", m.name)) return null;
        return "[" + normLang(lang) + "] " + text;
    }

    static <T> List<T> newestFirst(List<T> in, java.util.function.ToLongFunction<T> t) {
        List<T> out = new ArrayList<>(in);
        java.util.Collections.reverse(out);
        out.sort(Comparator.comparingLong(t).reversed());
        return out;
    }
}
