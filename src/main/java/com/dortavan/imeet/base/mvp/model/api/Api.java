/*
 * Collects the server's base domain, a domain name key and the relative endpoint paths as string
 * constants. The paths are grouped by prefix into chat, mine, discover, set and encounter
 * features. Most of them point at controllers under /api, such as Letter, Member, Content,
 * Recharge, Gift and DongTai.
 */
package com.dortavan.imeet.base.mvp.model.api;

public interface Api {

    /**
     * Interface fields are implicitly public static final compile-time constants, so callers get
     * the value inlined. Changing any value here means rebuilding the code that uses it.
     */
    String BASE_DOMAIN = "http://api.chatservice.example/";


    /**
     * Plain label string kept next to BASE_DOMAIN; unlike the entries below, it is not a path.
     */
    String BASE_DOMAIN_NAME = "imeet";

    /**
     * Chat, red envelope and gift paths, mostly under the Letter and Gift controllers.
     */
    String chat_imSave = "/api/Letter/SaveMessageNew";
    String chat_imTranslate = "/api/Letter/TransContent";
    String chat_isOpenRedEnvelope = "/api/Letter/isOpenRedEnvelope";
    String chat_confirmRedEnvelope = "/api/Letter/ConfirmRedEnvelope";
    String chat_sendGift = "/api/Gift/SendGift";
    String chat_listGift = "/api/Gift/GiftList";
    String chat_listTypeGift = "/api/Gift/CategoryList";
    String chat_userLevel = "/api/Member/GetMembersLevel";      //用户会员等级
    //更新版本
    String mine_update_version = "/api/SysUpdate/getVersion";
    /**
     * Member profile and list paths begin here.
     */
    String member_getMemberImgList = "/api/Member/GetMemberImgList";
    String mine_memberHome = "/api/Member/GetMemberHome";
    String mine_register = "/api/Member/Register";

    String mine_getCountryList = "/api/Content/GetCountryList";
    String mine_getLanguageList = "/api/Content/GetLanguageList";
    String mine_getQuanXianList = "/api/Content/getQuanXian";
    String mine_getMemberGender = "/api/Member/GetMemberGender";    //会员性别
    /**
     * Each update path changes one profile field per call. Some constant names differ from their
     * paths: mine_updateHeight goes to UpdateStature and mine_updateMarriage goes to
     * UpdateAppearance.
     */
    String mine_updateCountry = "/api/Member/UpdateCountry";
    String mine_updateLang = "/api/Member/UpdateLanguage";
    String mine_updateHeadImg = "/api/Member/UpdateHeadImg";
    String mine_updateBirthday = "/api/Member/UpdateBirthday";
    String mine_updateHeight = "/api/Member/UpdateStature";
    String mine_updateWeight = "/api/Member/UpdateWeight";
    String mine_updateMarriage = "/api/Member/UpdateAppearance";
    String mine_updateQianMing = "/api/Member/UpdateQianMing";
    String mine_getLikeMyList = "/api/Member/GetLikeMyList";
    String mine_getMyLikeList = "/api/Member/GetMyLikeList";
    String mine_getMyVisitorsList = "/api/VisitorRecord/GetList";
    /**
     * The value starts with two slashes, unlike its neighbours.
     */
    String mine_deleteMyLike = "//api/Member/DeleteMyLike";        //取消关注
    String mine_deleteMyVisitors = "/api/VisitorRecord/Delete";     //删除浏览记录
    String mine_getSearchCountryList = "/api/Content/GetCountryListBySearch";//筛选国家
    /**
     * The Recharge controller handles order submission, upgrades, translation bag purchases and
     * the two detail lists below.
     */
    String mine_payOrder = "/api/Recharge/Submit";                  //提交订单
    String mine_upgradeProcess = "/api/Recharge/UpgradeProcess";
    String mine_getJuBaoList = "/api/Content/GetJuBaoList";
    String mine_report = "/api/Member/MemberJuBao";
    String mine_chatDetailList = "/api/Letter/GetChatDetail";
    String mine_zuiJinChatList = "/api/Letter/GetZuiJinChatList";
    String mine_deleteMyMessage = "/api/Letter/DeleteDetail";
    String mine_deleteMyChat = "/api/Letter/Delete";
    String mine_getTranslateList = "/api/Gift/Translatebag";            //获取翻译包列表
    String mine_buyTransBag = "/api/Recharge/BuyTransBag";              //翻译包单独购买
    /**
     * The DongTai paths cover deleting comments, listing one's own posts and deleting posts.
     */
    String mine_deleteTalk = "/api/DongTai/DeletePingLun";
    String mine_listByMe = "/api/DongTai/ListByMe";                     //发现个人主页
    String mine_deleteMyDongTai = "/api/DongTai/Delete";                //删除个人动态
    String mine_consumptionDetailDataList = "/api/Recharge/ConsumptionDetailDataList";           //支出明细
    String mine_rechargeDetailDataList = "/api/Recharge/RechargeDetailDataList"; //充值明细
    String chat_userConnection = "/api/Letter/LikeLikeList";
    String discover_talk = "/api/DongTai/AddPingLun";
    String discover_show_address = "/api/Member/IsShowDongTaiInput";
    String pingBiContent = "/api/Content/GetPingBiContent";             //获取屏蔽词

    /**
     * Read and write pair for the same comment settings.
     */
    String set_getCommentSettings = "/api/Member/GetCommentSettings";   //获取动态设置
    String set_messageCommentSettings = "/api/Member/MessageCommentSettings";     //更新动态设置
    /**
     * Paired add and remove paths under the Index controller.
     */
    String ENCOUNTER_PRAISE = "/api/Index/CreateRedHeart";              //邂逅页面点赞
    String ENCOUNTER_UNPRAISE = "/api/Index/DeleteRedHeart";            //邂逅页面取消点赞
    String friend_isTranslate = "/api/DongTai/IsSend";
    /**
     * Unlike most entries, this value has no leading slash.
     */
    String BLOCK_USER_TIP = "api/Member/PingBiAdd";
    //聊天页面红包
    String chat_sendRedEnvelope = "/api/Letter/SendRedEnvelope";
    //打赏
    String chat_sendReward = "/api/DongTai/DaShang";
    /**
     * Logs application startup through the Content controller.
     */
    String startupLog = "/api/Content/StartupLog";
    String chat_isSend = "/api/Letter/isSend";                          //是否发消息文言弹框

}
