// Stand-in for the app's backend: content endpoints (posts, comments, tips, gifts, chat letters, red packets, VIP and recharge).
package com.dortavan.imeet.stub.server;

import static com.dortavan.imeet.stub.server.BackendServer.fail;
import static com.dortavan.imeet.stub.server.BackendServer.ok;
import static com.dortavan.imeet.stub.server.BackendServer.okPage;
import static com.dortavan.imeet.stub.server.State.obj;

import com.dortavan.imeet.stub.server.BackendServer.Req;
import com.dortavan.imeet.stub.server.State.Item;
import com.dortavan.imeet.stub.server.State.Letter;
import com.dortavan.imeet.stub.server.State.Member;
import com.dortavan.imeet.stub.server.State.Post;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ContentApi {
    private ContentApi() { }

    static void register(BackendServer b, State s) {
        posts(b, s);
        gifts(b, s);
        letters(b, s);
        upgrades(b, s);
    }

    private static Post post(State s, String id) {
        for (Post p : s.posts) if (p.id.equals(id)) return p;
        return null;
    }

    private static long amount(Req r) {
        return r.s("Gold").matches("\\d{1,9}") ? Long.parseLong(r.s("Gold")) : -1;
    }

    // ---- posts ("DongTai") ----
    private static void posts(BackendServer b, State s) {
        b.route("/api/DongTai/List", false, r -> okPage(State.newestFirst(s.posts, p -> p.time).stream()
                .filter(p -> !s.apart(r.me.name, p.author)).map(p -> s.post(p, r.me)).collect(Collectors.toList()), r));
        b.route("/api/DongTai/ListByMe", false, r -> okPage(State.newestFirst(s.posts, p -> p.time).stream()
                .filter(p -> p.author.equals(r.me.name)).map(p -> s.post(p, r.me)).collect(Collectors.toList()), r));
        b.route("/api/DongTai/Add", false, r -> {
            Post p = new Post();
            p.content = r.raw("Content").trim();
            for (BackendServer.Part f : r.files("images")) p.imgs.add(s.storeFile(f));
            // AddDiscoverActivity shows the body as it comes and takes any 2xx as posted: plain text, refusals as HTTP 400
            if (p.content.isEmpty() && p.imgs.isEmpty()) return BackendServer.text(400, "Write something or add a picture");
            if (p.imgs.size() > 9) return BackendServer.text(400, "At most 9 pictures");
            p.id = s.id(); p.author = r.me.name; p.lon = r.s("jingdu"); p.lat = r.s("weidu");
            p.zhAddr = join(r.s("ZhCountry"), r.s("ZhProvince"), r.s("ZhCity"));
            p.enAddr = join(r.s("EnCity"), r.s("EnProvince"), r.s("EnCountry"));
            s.posts.add(p);
            return BackendServer.text(200, "Posted");
        });
        b.route("/api/DongTai/Delete", false, r -> {
            Post p = post(s, r.s("ItemId"));
            if (p == null || !p.author.equals(r.me.name)) return fail(2, "Not your post");
            s.posts.remove(p);
            s.comments.removeIf(c -> c.post.equals(p.id));
            return ok(p.id);
        });
        b.route("/api/DongTai/CreateRedHeart", false, r -> {
            Post p = post(s, r.s("ItemId"));
            if (p == null) return fail(2, "No such post");
            p.likes.putIfAbsent(r.me.name, State.now());
            return ok(String.valueOf(p.likes.size()));
        });
        b.route("/api/DongTai/DeleteRedHeart", false, r -> {
            Post p = post(s, r.s("ItemId"));
            if (p == null) return fail(2, "No such post");
            p.likes.remove(r.me.name);
            return ok(String.valueOf(p.likes.size()));
        });
        b.route("/api/DongTai/AddPingLun", false, r -> {
            Post p = post(s, r.s("ItemId"));
            Member author = p == null ? null : s.member(p.author);
            if (p == null || author == null) return fail(2, "No such post");
            if (r.raw("Content").trim().isEmpty()) return fail(2, "Empty comment");
            if (author != r.me && ("5".equals(author.commentSetting) || s.apart(r.me.name, author.name)))
                return fail(3, "Comments are turned off for this post");
            State.Comment c = new State.Comment();
            c.id = s.id(); c.post = p.id; c.member = r.me.name; c.content = r.raw("Content").trim(); c.pid = r.s("Pid");
            s.comments.add(c);
            return ok(c.id);
        });
        b.route("/api/DongTai/ListComment", false, r -> {
            if (post(s, r.s("ItemId")) == null) return fail(2, "No such post");
            return okPage(State.newestFirst(s.comments, c -> c.time).stream().filter(c -> c.post.equals(r.s("ItemId"))).map(c -> {
                Member m = s.member(c.member);
                return obj("id", c.id, "itemId", c.post, "member", c.member, "content", c.content, "pid", c.pid,
                        "timeStamp", c.time, "addTime", State.time(c.time), "previewHeader", m == null ? "" : s.avatar(m));
            }).collect(Collectors.toList()), r);
        });
        b.route("/api/DongTai/GetLikeList", false, r -> {
            Post p = post(s, r.s("ItemId"));
            if (p == null) return fail(2, "No such post");
            List<Object> out = new ArrayList<>();
            for (String n : p.likes.keySet()) if (s.member(n) != null) out.add(0, s.user(s.member(n), r.me));
            return okPage(out, r);
        });
        b.route("/api/DongTai/DeletePingLun", false, r -> {
            State.Comment c = s.comments.stream().filter(x -> x.id.equals(r.s("ItemId"))).findFirst().orElse(null);
            Post p = c == null ? null : post(s, c.post);
            if (c == null || !(c.member.equals(r.me.name) || p != null && p.author.equals(r.me.name))) return fail(2, "Not your comment");
            s.comments.remove(c);
            return ok(c.id);
        });
        b.route("/api/DongTai/DaShang", false, r -> {
            Post p = post(s, r.s("ItemId"));
            long gold = amount(r);
            if (p == null || s.member(p.author) == null) return fail(2, "No such post");
            if (gold <= 0) return fail(2, "Enter a whole number of gold");
            if (p.author.equals(r.me.name)) return fail(2, "You cannot tip your own post");
            if (!s.spend(r.me, gold, "tip", "Tip for post " + p.id, p.author)) return fail(4, "Not enough gold");
            s.member(p.author).gold += gold;
            p.rewards++;
            return ok(String.valueOf(gold));
        });
        b.route("/api/DongTai/IsSend", false, r -> gate(s, r.me, r.raw("Content")));
        b.route("/api/DongTai/TransContent", false, r -> {
            Post p = post(s, r.s("ItemId"));
            String text = r.raw("Content").isEmpty() && p != null ? p.content : r.raw("Content");
            String t = s.translate(r.me, text, r.me.language);
            if (t == null) return gate(s, r.me, text);
            if (p != null) p.trans.put(r.me.name, t);
            return ok(t);
        });
    }

    private static String join(String... parts) {
        return java.util.Arrays.stream(parts).filter(x -> !x.isEmpty()).collect(Collectors.joining(" "));
    }

    /** The translation gate as an answer (Obj = the gold amount the confirmation dialog shows for code 2). */
    private static Map<String, Object> gate(State s, Member m, String text) {
        int code = s.transGate(m, text);
        String[] msg = {"Translation needs a membership", "", "", "Buy a translation package to translate", "Not enough gold: please recharge"};
        return code == 1 ? ok(null) : code == 2 ? BackendServer.env(String.valueOf(s.transCost(text)), 2, "") : fail(code, msg[code]);
    }

    // ---- gifts and translation packages ----
    private static Map<String, Object> gift(State s, Item g, String lang) {
        return obj("_id", g.Id, "_name", State.loc(g.name, lang), "_category", g.Category, "_gold", (int) g.Gold,
                "_minGold", (int) g.Gold, "_integral", (int) g.Gold, "_preview", s.url("img/gift/" + g.Id + ".png"),
                "_display", s.url("img/gift/" + g.Id + ".png"), "_background", "", "_attribute", "", "_description",
                State.loc(g.desc, lang), "_language", lang, "_deleted", false, "_online", true, "_sort", Integer.parseInt(g.Sort),
                "_startdate", "", "_expiredate", "", "_playTime", "", "_swfGift", "", "k__BackingField", null);
    }

    private static void gifts(BackendServer b, State s) {
        b.route("/api/Gift/CategoryList", false, r -> okPage(s.seed.giftCategories.stream().map(c -> obj("Id", c.Id,
                "Name", State.loc(c.name, r.lang()), "Description", State.loc(c.desc, r.lang()), "Language", r.lang(),
                "Sort", Integer.parseInt(c.Sort), "Deleted", false, "checked", false)).collect(Collectors.toList()), r));
        b.route("/api/Gift/GiftList", false, r -> {
            String cat = r.s("Category");
            if (!cat.isEmpty() && !cat.equalsIgnoreCase("all") && s.find(s.seed.giftCategories, cat) == null) return fail(2, "No such gift category");
            return okPage(s.seed.gifts.stream().filter(g -> cat.isEmpty() || cat.equalsIgnoreCase("all") || cat.equals(g.Category))
                    .sorted(Comparator.comparingInt(g -> Integer.parseInt(g.Sort))).map(g -> gift(s, g, r.lang())).collect(Collectors.toList()), r);
        });
        b.route("/api/Gift/SendGift", false, r -> {
            Item g = s.find(s.seed.gifts, r.s("ItemId"));
            Member to = s.member(r.s("Receiver"));
            if (g == null) return fail(2, "No such gift");
            if (to == null || to == r.me) return fail(2, "No such receiver");
            if (!s.spend(r.me, g.Gold, "gift", State.loc(g.name, r.lang()), to.name)) return fail(3, "Not enough gold");
            State.GiftTx t = new State.GiftTx();
            t.id = s.id(); t.gift = g; t.sender = r.me.name; t.receiver = to.name; t.gold = g.Gold;
            s.gifts.add(t);
            return ok(t.id);
        });
        b.route("/api/Gift/ShouGiftList", false, r -> okPage(giftRows(s, r, true), r));
        b.route("/api/Gift/SongGiftList", false, r -> okPage(giftRows(s, r, false), r));
        b.route("/api/Gift/Translatebag", false, r -> okPage(s.seed.transBags.stream().map(t -> obj("Id", t.Id,
                "Name", State.loc(t.name, r.lang()), "Characters", t.Characters, "Price", t.Price, "ZheKou", t.ZheKou,
                "Display", State.loc(t.desc, r.lang()), "Sort", t.Sort, "Isdelete", 0, "Createtime", "", "checked", false))
                .collect(Collectors.toList()), r));
    }

    private static List<Map<String, Object>> giftRows(State s, Req r, boolean received) {
        return State.newestFirst(s.gifts, t -> t.time).stream().filter(t -> (received ? t.receiver : t.sender).equals(r.me.name)).map(t -> {
            Member other = s.member(received ? t.sender : t.receiver);
            return obj("Id", t.id, "Gift", t.gift.Id, "giftName", State.loc(t.gift.name, r.lang()), "giftImg", s.url("img/gift/" + t.gift.Id + ".png"),
                    "Sender", t.sender, "Receiver", t.receiver, "DateTime", State.time(t.time), "GoldCost", (double) t.gold,
                    "IntegralCost", 0.0, "Comment", "", "State", true, "ReceiverDeleted", false, "SenderDeleted", false,
                    "memberHead", other == null ? "" : s.avatar(other));
        }).collect(Collectors.toList());
    }

    // ---- chat letters and red packets ----
    private static boolean mine(Letter l, Member me) {
        return l.sender.equals(me.name) ? !l.senderDeleted : l.receiver.equals(me.name) && !l.receiverDeleted;
    }

    private static boolean between(Letter l, String a, String b) {
        return l.sender.equalsIgnoreCase(a) && l.receiver.equalsIgnoreCase(b) || l.sender.equalsIgnoreCase(b) && l.receiver.equalsIgnoreCase(a);
    }

    private static void letters(BackendServer b, State s) {
        b.route("/api/Letter/SaveMessageNew", false, r -> {
            Member to = s.member(r.s("Receiver"));
            if (to == null || to == r.me) return fail(2, "No such receiver");
            if (s.blocked(to.name, r.me.name)) return fail(5, "You cannot message this member");
            String id = r.s("ItemId").isEmpty() ? s.id() : r.s("ItemId");
            Letter l = s.letters.get(id);
            if (l != null && !l.sender.equals(r.me.name)) return fail(2, "Message id already used");
            if (l != null && "4".equals(l.infoType)) return ok(l.id);
            if (l == null) { l = new Letter(); l.id = id; s.letters.put(id, l); }
            l.sender = r.me.name; l.receiver = to.name; l.content = r.raw("Content"); l.ext = r.raw("Ext");
            String type = r.s("MessageType");
            l.infoType = l.ext.contains("im_msg_ext_shop_url") ? "7" : type.equals("3") ? "5" : type.matches("[1-7]") ? type : "1";
            l.voicePath = r.s("VoicePath"); l.voiceName = r.s("VoiceName"); l.voiceTime = (int) r.l("VoiceTime", 0);
            return ok(l.id);
        });
        b.route("/api/Letter/isSend", false, r -> {
            Member to = s.member(r.s("TargetMember"));
            if (to == null) return fail(6, "No such member");
            if (s.blocked(to.name, r.me.name)) return fail(5, "You cannot message this member");
            String lang = r.s("LetterLang");
            if (!r.s("MessageType").matches("1?") || lang.isEmpty() || r.raw("Content").trim().isEmpty()) return ok(null);
            return gate(s, r.me, r.raw("Content"));
        });
        b.route("/api/Letter/TransContent", false, r -> {
            Letter l = s.letters.get(r.s("ItemId"));
            String text = r.raw("Content").isEmpty() && l != null ? l.content : r.raw("Content");
            String t = s.translate(r.me, text, r.s("TransType").isEmpty() ? r.me.language : r.s("TransType"));
            if (t == null) return gate(s, r.me, text);
            if (l != null && (l.sender.equals(r.me.name) || l.receiver.equals(r.me.name))) l.trans = t;
            return ok(t);
        });
        b.route("/api/Letter/GetZuiJinChatList", false, r -> {
            Map<String, Letter> last = new java.util.LinkedHashMap<>();
            for (Letter l : s.letters.values())
                if (mine(l, r.me)) last.put((l.sender.equals(r.me.name) ? l.receiver : l.sender).toLowerCase(), l);
            return okPage(State.newestFirst(new ArrayList<>(last.values()), l -> l.time).stream().map(l -> s.letter(l, r.me))
                    .collect(Collectors.toList()), r);
        });
        b.route("/api/Letter/GetChatDetail", false, r -> {
            long before = r.l("AddTime", 0);
            String other = r.s("TargetMember"), group = r.s("GroupId");
            List<Letter> all = s.letters.values().stream().filter(l -> mine(l, r.me) && between(l, r.me.name, other)
                    && (group.isEmpty() || group.equals(l.groupId)) && (before <= 0 || l.time < before)).collect(Collectors.toList());
            List<Letter> page = all.subList(Math.max(0, all.size() - BackendServer.PAGE_SIZE), all.size());
            page.forEach(l -> { if (l.receiver.equals(r.me.name)) l.read = true; });
            return ok(BackendServer.page(page.stream().map(l -> s.letter(l, r.me)).collect(Collectors.toList()), 1));
        });
        b.route("/api/Letter/DeleteDetail", false, r -> {
            Letter l = s.letters.get(r.s("LetterId"));
            if (l == null || !mine(l, r.me)) return fail(2, "No such message");
            if (l.sender.equals(r.me.name)) l.senderDeleted = true;
            if (l.receiver.equals(r.me.name)) l.receiverDeleted = true;
            return ok(l.id);
        });
        b.route("/api/Letter/Delete", false, r -> {
            String a = r.s("Sender"), c = r.s("Receive", "Receiver");
            String other = a.equalsIgnoreCase(r.me.name) ? c : c.equalsIgnoreCase(r.me.name) ? a : null;
            if (other == null) return fail(2, "Not your conversation");
            int n = 0;
            for (Letter l : s.letters.values())
                if (mine(l, r.me) && between(l, r.me.name, other)) {
                    n++;
                    if (l.sender.equals(r.me.name)) l.senderDeleted = true; else l.receiverDeleted = true;
                }
            return ok(String.valueOf(n));
        });
        b.route("/api/Letter/SendRedEnvelope", false, r -> {
            Member to = s.member(r.s("Receiver"));
            long gold = amount(r);
            if (to == null || to == r.me) return fail(2, "No such receiver");
            if (gold <= 0) return fail(2, "Enter a whole number of gold");
            String id = r.s("ItemId").isEmpty() ? s.id() : r.s("ItemId");
            if (s.packets.containsKey(id) || s.letters.containsKey(id) && !s.letters.get(id).sender.equals(r.me.name))
                return fail(2, "Red packet id already used");
            if (!s.spend(r.me, gold, "red packet", r.raw("Content"), to.name)) return fail(0, "Not enough gold");
            State.RedPacket p = new State.RedPacket();
            p.id = id; p.sender = r.me.name; p.receiver = to.name; p.gold = gold; p.desc = r.raw("Content");
            s.packets.put(id, p);
            Letter l = new Letter();
            l.id = id; l.sender = p.sender; l.receiver = p.receiver; l.infoType = "4"; l.content = p.desc; l.redGold = String.valueOf(gold);
            s.letters.put(id, l);
            return ok(id);
        });
        b.route("/api/Letter/isOpenRedEnvelope", false, r -> {
            State.RedPacket p = s.packets.get(r.s("ItemId"));
            if (p == null) return fail(0, "No such red packet");
            return BackendServer.env(String.valueOf(p.gold), p.opened ? 2 : 1, p.opened ? "Already opened" : "");
        });
        b.route("/api/Letter/ConfirmRedEnvelope", false, r -> {
            State.RedPacket p = s.packets.get(r.s("ItemId"));
            if (p == null) return fail(0, "No such red packet");
            if (p.opened) return fail(2, "Already opened");
            if (!p.receiver.equals(r.me.name)) return fail(0, "Only the receiver can open this red packet");
            p.opened = true;
            r.me.gold += p.gold;
            Letter l = s.letters.get(p.id);
            if (l != null) l.opened = true;
            return ok(String.valueOf(p.gold));
        });
    }

    // ---- VIP / senior upgrades, orders, translation packages, ledgers ----
    private static void upgrades(BackendServer b, State s) {
        b.route("/api/Content/getQuanXian", false, r -> {
            String type = r.s("Type").isEmpty() ? "0" : r.s("Type");
            List<Map<String, Object>> privileges = s.seed.privileges.getOrDefault(type, List.of()).stream().map(p -> obj(
                    "Title", State.loc(p.name, r.lang()), "Content", State.loc(p.desc, r.lang()), "Img", s.url("img/privilege/" + p.Id + ".png")))
                    .collect(Collectors.toList());
            return okPage(s.seed.upgradePlans.stream().filter(p -> type.equals(p.Type)).map(p -> obj("Id", p.Id, "Month", p.Month,
                    "Price", p.Price, "DisCount", p.DisCount, "Only", p.Only, "TopContent", State.loc(s.seed.topContent.get(type), r.lang()),
                    "Content", privileges, "checked", false)).collect(Collectors.toList()), r);
        });
        b.route("/api/Recharge/UpgradeProcess", false, r -> {
            Item plan = s.find(s.seed.upgradePlans, r.s("Gold"));
            Member to = r.s("Name").isEmpty() ? r.me : s.member(r.s("Name"));
            if (plan == null) return fail(2, "No such package");
            if (to == null) return fail(2, "No such member");
            int level = "0".equals(plan.Type) ? 2 : 1, months = Integer.parseInt(plan.Month);
            if (!s.spend(r.me, plan.Gold, "upgrade", (level == 2 ? "VIP " : "Senior ") + months + " month(s)", to.name))
                return fail(0, "Not enough gold");
            State.Consume c = s.consumes.get(s.consumes.size() - 1);
            c.months = months; c.begin = LocalDate.now().toString(); c.end = LocalDate.now().plusMonths(months).toString();
            to.level = Math.max(to.level, level);
            return ok(String.valueOf(to.level));
        });
        b.route("/api/Recharge/Submit", false, r -> {
            String id = r.s("Gold");
            Item plan = s.find(s.seed.upgradePlans, id), gold = s.find(s.seed.goldPackages, id), bag = s.find(s.seed.transBags, id);
            Item it = plan != null ? plan : gold != null ? gold : bag;
            Member to = r.s("TargetMember").isEmpty() ? r.me : s.member(r.s("TargetMember"));
            if (it == null) return fail(2, "No such package");
            if (to == null) return fail(2, "No such member");
            State.Recharge o = new State.Recharge();
            o.id = s.id(); o.member = r.me.name; o.target = to.name; o.method = r.s("PaymentMethod").isEmpty() ? "paypal" : r.s("PaymentMethod");
            o.usd = Double.parseDouble(it.Price); o.gold = gold != null ? gold.Gold : 0; o.senior = plan != null ? plan.Id : "";
            o.typebig = plan != null ? 1 : gold != null ? 2 : 3; o.typesec = plan != null ? Integer.parseInt(plan.Type) : 0;
            s.recharges.add(o);
            return ok(s.url("Pay/Checkout?Order=" + o.id));
        });
        b.route("/api/Recharge/BuyTransBag", false, r -> {
            Item bag = s.find(s.seed.transBags, r.s("ItemId"));
            Member to = r.s("Receiver").isEmpty() ? r.me : s.member(r.s("Receiver"));
            if (bag == null) return fail(2, "No such translation package");
            if (to == null) return fail(2, "No such member");
            if (!s.spend(r.me, bag.Gold, "translation package", bag.Characters + " characters", to.name)) return fail(0, "Not enough gold");
            to.chars += Long.parseLong(bag.Characters);
            return ok(String.valueOf(to.chars));
        });
        b.route("/api/Recharge/ConsumptionDetailDataList", false, r -> okPage(State.newestFirst(s.consumes, c -> c.time).stream()
                .filter(c -> c.member.equals(r.me.name)).map(c -> obj("Id", c.id, "Member", c.member, "TargetMember", c.target,
                        "ConsumptionType", c.type, "Content", c.content, "DateTime", State.time(c.time), "Gold", (double) c.gold, "USD", 0.0,
                        "SeniorMonth", c.months, "SeniorBeginDate", c.begin, "SeniorEndDate", c.end)).collect(Collectors.toList()), r));
        b.route("/api/Recharge/RechargeDetailDataList", false, r -> okPage(State.newestFirst(s.recharges, c -> c.time).stream()
                .filter(o -> o.member.equals(r.me.name)).map(o -> obj("Id", o.id, "Member", o.member, "TargetMember", o.target,
                        "ForMember", o.target, "PaymentMethod", o.method, "Gold", (int) o.gold, "USD", o.usd, "Senior", o.senior,
                        "State", o.state, "IsUpgradeSuccess", 0, "DateTime", State.time(o.time), "SuccessDateTime", "",
                        "typebig", o.typebig, "typesecondbig", o.typesec, "APId", null, "ErrorReason", null, "RecurringId", null))
                .collect(Collectors.toList()), r));
    }
}
