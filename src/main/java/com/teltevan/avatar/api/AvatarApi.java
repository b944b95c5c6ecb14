/*
 * Declares a Retrofit service interface for the app's backend. Each method names a relative POST
 * path, sends the caller's map as URL-encoded form fields and returns an RxJava Observable that
 * emits the response decoded into a BaseModel envelope. Browsing endpoints wrap their lists in
 * PageModel for paging, type lookups return bare lists, and most write actions carry only a String
 * payload. The interface keeps no state, and Retrofit builds its implementation. No request is
 * sent until an Observable is subscribed, and each new subscription sends the request again.
 */
package com.teltevan.avatar.api;

import io.reactivex.Observable;

import com.teltevan.avatar.model.ActiveUser;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.DynamicInfo;
import com.teltevan.avatar.model.FontInfo;
import com.teltevan.avatar.model.IndexData;
import com.teltevan.avatar.model.MessageInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.ZamInfo;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.model.autograph.AutographType;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.model.avatar.AvatarRecommendInfo;
import com.teltevan.avatar.model.avatar.AvatarType;
import com.teltevan.avatar.model.avatar.AvatarTypeAndLabel;
import com.teltevan.avatar.model.bar.BarInfo;
import com.teltevan.avatar.model.bar.PostCommentResult;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.model.base.BaseModel;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.model.emot.EmotType;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.model.nickname.NicknameType;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 网络请求接口
 */

public interface AvatarApi {

    //-----------昵称------------------
    /**
     * 获取昵称类型
     */
    @FormUrlEncoded
    @POST("getNicknameType")
    Observable<BaseModel<List<NicknameType>>> getNicknameType(@FieldMap Map<String, Object> params);

    /**
     * The declared type tells the converter to decode the body as a BaseModel holding a PageModel
     * of NicknameInfo items. A body of another shape surfaces as an error in the Observable, not
     * as an exception at call time.
     */
    @FormUrlEncoded
    @POST("getNicknameList")
    Observable<BaseModel<PageModel<List<NicknameInfo>>>> getNicknameList(@FieldMap Map<String, Object> params);

    /**
     * Search shares the NicknameInfo page type with the plain list; only the path and the caller's
     * form fields differ.
     */
    @FormUrlEncoded
    @POST("searchNicknameList")
    Observable<BaseModel<PageModel<List<NicknameInfo>>>> searchNicknameList(@FieldMap Map<String, Object> params);


    /**
     * This is one of several comment endpoints that decode into the same CommentInfo page type;
     * the avatar, autograph, emot and funny variants differ from it only by path.
     */
    @FormUrlEncoded
    @POST("getNicknameCommentList")
    Observable<BaseModel<PageModel<List<CommentInfo>>>> getNicknameCommentList(@FieldMap Map<String, Object> params);

    /**
     * Which creator is listed depends only on the fields the caller puts in params; the interface
     * itself checks nothing.
     */
    @FormUrlEncoded
    @POST("getNicknameListByCreatorId")
    Observable<BaseModel<PageModel<List<NicknameInfo>>>> getNicknameListByCreatorId(@FieldMap Map<String, Object> params);


    /**
     * Retrofit fails the request with an exception if params holds a null key or a null value, so
     * callers must leave an entry out rather than store null.
     */
    @FormUrlEncoded
    @POST("getUserCollectNicknameList")
    Observable<BaseModel<PageModel<List<NicknameInfo>>>> getUserCollectNicknameList(@FieldMap Map<String, Object> params);

    //-----------自制图列表------------------

    @FormUrlEncoded
    @POST("getAvatarListByLabel")
    Observable<BaseModel<PageModel<List<AvatarInfo>>>> getAvatarListByLabel(@FieldMap Map<String, Object> params);

    /**
     * Decodes into the same AvatarInfo page type as the label listing; the search terms travel
     * only as form fields.
     */
    @FormUrlEncoded
    @POST("searchAvatarList")
    Observable<BaseModel<PageModel<List<AvatarInfo>>>> searchAvatarList(@FieldMap Map<String, Object> params);

    /**
     * Avatar comments decode into the shared CommentInfo page type.
     */
    @FormUrlEncoded
    @POST("getAvatarCommentList")
    Observable<BaseModel<PageModel<List<CommentInfo>>>> getAvatarCommentList(@FieldMap Map<String, Object> params);

    /**
     * The creator filter is carried by the form fields alone.
     */
    @FormUrlEncoded
    @POST("getAvatarListByCreatorId")
    Observable<BaseModel<PageModel<List<AvatarInfo>>>> getAvatarListByCreatorId(@FieldMap Map<String, Object> params);

    /**
     * Collected avatars come back in the same AvatarInfo page shape as the other avatar listings.
     */
    @FormUrlEncoded
    @POST("getUserCollectAvatarList")
    Observable<BaseModel<PageModel<List<AvatarInfo>>>> getUserCollectAvatarList(@FieldMap Map<String, Object> params);
    //-----------个性签名列表------------------

    @FormUrlEncoded
    @POST("getAutographType")
    Observable<BaseModel<List<AutographType>>> getAutographType(@FieldMap Map<String, Object> params);

    /**
     * getAutographType returns a bare list, but this listing is wrapped in PageModel for paging.
     */
    @FormUrlEncoded
    @POST("getAutographList")
    Observable<BaseModel<PageModel<List<AutographInfo>>>> getAutographList(@FieldMap Map<String, Object> params);

    /**
     * Search results use the same AutographInfo page type as the plain listing.
     */
    @FormUrlEncoded
    @POST("searchAutographList")
    Observable<BaseModel<PageModel<List<AutographInfo>>>> searchAutographList(@FieldMap Map<String, Object> params);

    /**
     * Autograph comments decode into the shared CommentInfo page type.
     */
    @FormUrlEncoded
    @POST("getAutographCommentList")
    Observable<BaseModel<PageModel<List<CommentInfo>>>> getAutographCommentList(@FieldMap Map<String, Object> params);

    /**
     * The creator filter is passed only through params.
     */
    @FormUrlEncoded
    @POST("getAutographListByCreatorId")
    Observable<BaseModel<PageModel<List<AutographInfo>>>> getAutographListByCreatorId(@FieldMap Map<String, Object> params);

    /**
     * Collected autographs return in the AutographInfo page shape.
     */
    @FormUrlEncoded
    @POST("getUserCollectAutographList")
    Observable<BaseModel<PageModel<List<AutographInfo>>>> getUserCollectAutographList(@FieldMap Map<String, Object> params);

    //-----------表情------------------

    @FormUrlEncoded
    @POST("getEmotType")
    Observable<BaseModel<List<EmotType>>> getEmotType(@FieldMap Map<String, Object> params);

    /**
     * Paged EmotInfo listing, whereas getEmotType returns an unpaged bare list.
     */
    @FormUrlEncoded
    @POST("getEmotList")
    Observable<BaseModel<PageModel<List<EmotInfo>>>> getEmotList(@FieldMap Map<String, Object> params);

    /**
     * Emot search decodes into the same page type as getEmotList.
     */
    @FormUrlEncoded
    @POST("searchEmotList")
    Observable<BaseModel<PageModel<List<EmotInfo>>>> searchEmotList(@FieldMap Map<String, Object> params);

    /**
     * The comment page for emots uses the same CommentInfo type as the other content kinds.
     */
    @FormUrlEncoded
    @POST("getEmotCommentList")
    Observable<BaseModel<PageModel<List<CommentInfo>>>> getEmotCommentList(@FieldMap Map<String, Object> params);

    /**
     * The creator filter goes through params only.
     */
    @FormUrlEncoded
    @POST("getEmotListByCreatorId")
    Observable<BaseModel<PageModel<List<EmotInfo>>>> getEmotListByCreatorId(@FieldMap Map<String, Object> params);

    /**
     * Collected emots come back in the EmotInfo page shape.
     */
    @FormUrlEncoded
    @POST("getUserCollectEmotList")
    Observable<BaseModel<PageModel<List<EmotInfo>>>> getUserCollectEmotList(@FieldMap Map<String, Object> params);


    //-----------边吧相关------------------


    @FormUrlEncoded
    @POST("searchBar")
    Observable<BaseModel<PageModel<List<BarInfo>>>> searchBar(@FieldMap Map<String, Object> params);

    /**
     * Write actions like this one decode the envelope's payload as a plain String rather than as a
     * model type.
     */
    @FormUrlEncoded
    @POST("deletePost")
    Observable<BaseModel<String>> deletePost(@FieldMap Map<String, Object> params);

    /**
     * As with deletePost, the payload is a String; no updated comment data comes back.
     */
    @FormUrlEncoded
    @POST("deleteComment")
    Observable<BaseModel<String>> deleteComment(@FieldMap Map<String, Object> params);

    /**
     * What this changes is decided entirely by the fields in params, and the reply carries only a
     * String payload.
     */
    @FormUrlEncoded
    @POST("setPostTop")
    Observable<BaseModel<String>> setPostTop(@FieldMap Map<String, Object> params);

    /**
     * The reply is a String, not a BarInfo, so a caller that wants the updated bar must request it
     * separately through getBarInfo.
     */
    @FormUrlEncoded
    @POST("updateBarInfo")
    Observable<BaseModel<String>> updateBarInfo(@FieldMap Map<String, Object> params);


    /**
     * Replies come back as a CommentInfo page, the same type used for top-level comment lists.
     */
    @FormUrlEncoded
    @POST("getCommentReplyList")
    Observable<BaseModel<PageModel<List<CommentInfo>>>> getCommentReplyList(@FieldMap Map<String, Object> params);

    /**
     * String payload; no updated comment is returned.
     */
    @FormUrlEncoded
    @POST("addPostCommentZam")
    Observable<BaseModel<String>> addPostCommentZam(@FieldMap Map<String, Object> params);

    /**
     * Unlike the String-returning writes, this decodes the payload into a CommentInfo, so the new
     * comment is available without reloading the list.
     */
    @FormUrlEncoded
    @POST("addPostComment")
    Observable<BaseModel<CommentInfo>> addPostComment(@FieldMap Map<String, Object> params);

    /**
     * Post comments use a dedicated PostCommentResult payload instead of the PageModel wrapper
     * that the other comment lists use.
     */
    @FormUrlEncoded
    @POST("getPostCommentList")
    Observable<BaseModel<PostCommentResult>> getPostCommentList(@FieldMap Map<String, Object> params);


    /**
     * Returns a String payload, like the other Zam writes.
     */
    @FormUrlEncoded
    @POST("addPostZam")
    Observable<BaseModel<String>> addPostZam(@FieldMap Map<String, Object> params);

    /**
     * Single-post lookup: the payload is one PostInfo, not a page.
     */
    @FormUrlEncoded
    @POST("getPostInfo")
    Observable<BaseModel<PostInfo>> getPostInfo(@FieldMap Map<String, Object> params);


    /**
     * Reuses the UserFollow page type shared with the follow and fan queries further down.
     */
    @FormUrlEncoded
    @POST("getFollowBarUserList")
    Observable<BaseModel<PageModel<List<UserFollow>>>> getFollowBarUserList(@FieldMap Map<String, Object> params);

    /**
     * String payload; no model describing the follow is returned.
     */
    @FormUrlEncoded
    @POST("addFollowBar")
    Observable<BaseModel<String>> addFollowBar(@FieldMap Map<String, Object> params);

    /**
     * Single BarInfo payload, with no paging.
     */
    @FormUrlEncoded
    @POST("getBarInfo")
    Observable<BaseModel<BarInfo>> getBarInfo(@FieldMap Map<String, Object> params);

    /**
     * The plain, hot and new bar listings share the BarInfo page type and differ only by path.
     */
    @FormUrlEncoded
    @POST("getBarList")
    Observable<BaseModel<PageModel<List<BarInfo>>>> getBarList(@FieldMap Map<String, Object> params);

    /**
     * Same page type as getBarList.
     */
    @FormUrlEncoded
    @POST("getHotBarList")
    Observable<BaseModel<PageModel<List<BarInfo>>>> getHotBarList(@FieldMap Map<String, Object> params);

    /**
     * Same page type as getBarList.
     */
    @FormUrlEncoded
    @POST("getNewBarList")
    Observable<BaseModel<PageModel<List<BarInfo>>>> getNewBarList(@FieldMap Map<String, Object> params);

    //-----------我的相关------------------

    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<BaseModel<UserInfo>> updateUserInfo(@FieldMap Map<String, Object> params);
    /**
     * Decodes the payload as a UserInfo, unlike deletePost and deleteComment, which return a
     * String.
     */
    @FormUrlEncoded
    @POST("deleteAlbumImage")
    Observable<BaseModel<UserInfo>> deleteAlbumImage(@FieldMap Map<String, Object> params);

    /**
     * The result is a boxed Boolean inside the envelope, not the String that most write calls
     * return.
     */
    @FormUrlEncoded
    @POST("authUserName")
    Observable<BaseModel<Boolean>> authUserName(@FieldMap Map<String, Object> params);

    //-----------趣图相关------------------

    @FormUrlEncoded
    @POST("getFunnyList")
    Observable<BaseModel<PageModel<List<FunnyInfo>>>> getFunnyList(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addFunnyZam")
    Observable<BaseModel<String>> addFunnyZam(@FieldMap Map<String, Object> params);

    /**
     * Decodes the new comment as a CommentInfo, like the other add-comment calls.
     */
    @FormUrlEncoded
    @POST("addFunnyComment")
    Observable<BaseModel<CommentInfo>> addFunnyComment(@FieldMap Map<String, Object> params);

    /**
     * Funny comments use the shared CommentInfo page type.
     */
    @FormUrlEncoded
    @POST("getFunnyCommentList")
    Observable<BaseModel<PageModel<List<CommentInfo>>>> getFunnyCommentList(@FieldMap Map<String, Object> params);

    //-----------用户个人信息相关------------------

    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<BaseModel<UserInfo>> getUserInfo(@FieldMap Map<String, Object> params);
    /**
     * Returns the same UserInfo type as getUserInfo; only the path and params decide which data is
     * described.
     */
    @FormUrlEncoded
    @POST("getMyInfo")
    Observable<BaseModel<UserInfo>> getMyInfo(@FieldMap Map<String, Object> params);


    //-----------广告相关------------------

    @FormUrlEncoded
    @POST("getAdvertState")
    Observable<BaseModel<Boolean>> getAdvertState(@FieldMap Map<String, Object> params);

    //-----------用户中心相关------------------
    @FormUrlEncoded
    @POST("queryUserFollowWithAiTe")
    Observable<BaseModel<PageModel<List<UserFollow>>>> queryUserFollowWithAiTe(@FieldMap Map<String, Object> params);

    /**
     * Search counterpart of queryUserFollowWithAiTe, with the same UserFollow page type.
     */
    @FormUrlEncoded
    @POST("searchUserFollowWithAiTe")
    Observable<BaseModel<PageModel<List<UserFollow>>>> searchUserFollowWithAiTe(@FieldMap Map<String, Object> params);
    /**
     * Posts filtered by params, in the PostInfo page shape shared with getPostList and
     * getHotPostList.
     */
    @FormUrlEncoded
    @POST("getPostListByUserId")
    Observable<BaseModel<PageModel<List<PostInfo>>>> getPostListByUserId(@FieldMap Map<String, Object> params);


    /**
     * Paged PostInfo listing.
     */
    @FormUrlEncoded
    @POST("getPostList")
    Observable<BaseModel<PageModel<List<PostInfo>>>> getPostList(@FieldMap Map<String, Object> params);

    /**
     * Same page type as getPostList; only the path differs.
     */
    @FormUrlEncoded
    @POST("getHotPostList")
    Observable<BaseModel<PageModel<List<PostInfo>>>> getHotPostList(@FieldMap Map<String, Object> params);

    /**
     * Returns only a String payload, not a PostInfo.
     */
    @FormUrlEncoded
    @POST("releasePost")
    Observable<BaseModel<String>> releasePost(@FieldMap Map<String, Object> params);

    /**
     * Reuses the BarInfo page type of the bar listings.
     */
    @FormUrlEncoded
    @POST("getFollowBarList")
    Observable<BaseModel<PageModel<List<BarInfo>>>> getFollowBarList(@FieldMap Map<String, Object> params);

    /**
     * The answer is decoded as a String, not as the Boolean used by authUserName and
     * getAdvertState, so callers must interpret its text themselves.
     */
    @FormUrlEncoded
    @POST("isCreateBar")
    Observable<BaseModel<String>> isCreateBar(@FieldMap Map<String, Object> params);

    /**
     * String payload; no BarInfo is returned for the new bar.
     */
    @FormUrlEncoded
    @POST("createBar")
    Observable<BaseModel<String>> createBar(@FieldMap Map<String, Object> params);

    /**
     * Fonts arrive as a bare list with no PageModel wrapper, so there is no paging metadata to
     * follow.
     */
    @FormUrlEncoded
    @POST("getFontList")
    Observable<BaseModel<List<FontInfo>>> getFontList(@FieldMap Map<String, Object> params);
    /**
     * Single IndexData payload, with no paging.
     */
    @FormUrlEncoded
    @POST("getIndex")
    Observable<BaseModel<IndexData>> getIndex(@FieldMap Map<String, Object> params);

    /**
     * Paged AvatarRecommendInfo listing.
     */
    @FormUrlEncoded
    @POST("getRecommendList")
    Observable<BaseModel<PageModel<List<AvatarRecommendInfo>>>> getRecommendList(@FieldMap Map<String, Object> params);
    /**
     * The ranking is a page of ActiveUser entries.
     */
    @FormUrlEncoded
    @POST("getRanking")
    Observable<BaseModel<PageModel<List<ActiveUser>>>> getRanking(@FieldMap Map<String, Object> params);

    /**
     * The count arrives as a String payload, so a caller that needs a number must parse it and
     * handle text that is not numeric.
     */
    @FormUrlEncoded
    @POST("getUnReadMsgCount")
    Observable<BaseModel<String>> getUnReadMsgCount(@FieldMap Map<String, Object> params);


    /**
     * Pages of MessageInfo, a type that no other method here uses.
     */
    @FormUrlEncoded
    @POST("getUserComment")
    Observable<BaseModel<PageModel<List<MessageInfo>>>> getUserComment(@FieldMap Map<String, Object> params);

    /**
     * String payload; the affected messages are not returned.
     */
    @FormUrlEncoded
    @POST("updateMsgState")
    Observable<BaseModel<String>> updateMsgState(@FieldMap Map<String, Object> params);

    /**
     * Pages of ZamInfo entries.
     */
    @FormUrlEncoded
    @POST("getUserZam")
    Observable<BaseModel<PageModel<List<ZamInfo>>>> getUserZam(@FieldMap Map<String, Object> params);
    /**
     * Pages of DynamicInfo entries.
     */
    @FormUrlEncoded
    @POST("getDynamicList")
    Observable<BaseModel<PageModel<List<DynamicInfo>>>> getDynamicList(@FieldMap Map<String, Object> params);

    /**
     * The score arrives as a String, like the unread count, and must be parsed before any
     * arithmetic.
     */
    @FormUrlEncoded
    @POST("getMemberScore")
    Observable<BaseModel<String>> getMemberScore(@FieldMap Map<String, Object> params);

    /**
     * Shares the UserFollow page type with queryUserFans and the AiTe queries.
     */
    @FormUrlEncoded
    @POST("queryUserFollow")
    Observable<BaseModel<PageModel<List<UserFollow>>>> queryUserFollow(@FieldMap Map<String, Object> params);

    /**
     * Same UserFollow page type as queryUserFollow.
     */
    @FormUrlEncoded
    @POST("queryUserFans")
    Observable<BaseModel<PageModel<List<UserFollow>>>> queryUserFans(@FieldMap Map<String, Object> params);

    /**
     * String payload; no UserFollow is returned.
     */
    @FormUrlEncoded
    @POST("addFollow")
    Observable<BaseModel<String>> addFollow(@FieldMap Map<String, Object> params);



    //-----------自定义登录注册------------------

    @FormUrlEncoded
    @POST("register")
    Observable<BaseModel<String>> register(@FieldMap Map<String, Object> params);
    /**
     * register returns a String, but login decodes a UserInfo payload.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseModel<UserInfo>> login(@FieldMap Map<String, Object> params);

    /**
     * The Java method name and the path differ in case; the request goes to QLogin exactly as the
     * annotation spells it, and the response decodes the same way as login's.
     */
    @FormUrlEncoded
    @POST("QLogin")
    Observable<BaseModel<UserInfo>> loginQq(@FieldMap Map<String, Object> params);

    //-----------自制图------------------

    @FormUrlEncoded
    @POST("getAvatarTypeOrLabel")
    Observable<BaseModel<AvatarTypeAndLabel>> getAvatarTypeAndLabel(@FieldMap Map<String, Object> params);

    /**
     * This posts to the same path as getAvatarTypeAndLabel but declares a list of AvatarType, so
     * the converter expects a list-shaped payload. The fields in params must therefore make the
     * server answer with that shape, or decoding fails and the Observable emits an error.
     */
    @FormUrlEncoded
    @POST("getAvatarTypeOrLabel")
    Observable<BaseModel<List<AvatarType>>> getAvatarTypes(@FieldMap Map<String, Object> params);


    /**
     * The token is the String payload of the envelope; the annotation spells the path QiNiu,
     * whatever the method name says.
     */
    @FormUrlEncoded
    @POST("getQiNiuToken")
    Observable<BaseModel<String>> getQiniuToken(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addAvatar")
    Observable<BaseModel<String>> addAvatar(@FieldMap Map<String, Object> params);

    /**
     * Paged AvatarInfo listing.
     */
    @FormUrlEncoded
    @POST("getAvatarList")
    Observable<BaseModel<PageModel<List<AvatarInfo>>>> getAvatarList(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addAvatarZam")
    Observable<BaseModel<String>> addAvatarZam(@FieldMap Map<String, Object> params);

    /**
     * String payload; the collected item is not returned.
     */
    @FormUrlEncoded
    @POST("addAvatarCollect")
    Observable<BaseModel<String>> addAvatarCollect(@FieldMap Map<String, Object> params);

    /**
     * The new comment is decoded as a CommentInfo.
     */
    @FormUrlEncoded
    @POST("addAvatarComment")
    Observable<BaseModel<CommentInfo>> addAvatarComment(@FieldMap Map<String, Object> params);

    //-----------个性签名------------------

    @FormUrlEncoded
    @POST("addAutograph")
    Observable<BaseModel<String>> addAutograph(@FieldMap Map<String, Object> params);

    /**
     * The annotation's QiNiu spelling, not the method name, is what the request uses; the reply is
     * a String.
     */
    @FormUrlEncoded
    @POST("deleteQiNiuFile")
    Observable<BaseModel<String>> deleteQiniuFile(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addAutographZam")
    Observable<BaseModel<String>> addAutographZam(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addAutographCollect")
    Observable<BaseModel<String>> addAutographCollect(@FieldMap Map<String, Object> params);

    /**
     * The new comment is decoded as a CommentInfo.
     */
    @FormUrlEncoded
    @POST("addAutographComment")
    Observable<BaseModel<CommentInfo>> addAutographComment(@FieldMap Map<String, Object> params);


    /**
     * String payload, not a NicknameInfo.
     */
    @FormUrlEncoded
    @POST("addNickname")
    Observable<BaseModel<String>> addNickname(@FieldMap Map<String, Object> params);

    //-----------表情------------------

    @FormUrlEncoded
    @POST("addEmot")
    Observable<BaseModel<String>> addEmot(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addEmotZam")
    Observable<BaseModel<String>> addEmotZam(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addEmotCollect")
    Observable<BaseModel<String>> addEmotCollect(@FieldMap Map<String, Object> params);

    /**
     * The new comment is decoded as a CommentInfo.
     */
    @FormUrlEncoded
    @POST("addEmotComment")
    Observable<BaseModel<CommentInfo>> addEmotComment(@FieldMap Map<String, Object> params);

    //-----------昵称------------------


    @FormUrlEncoded
    @POST("addNicknameCollect")
    Observable<BaseModel<String>> addNicknameCollect(@FieldMap Map<String, Object> params);

    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("addNicknameZam")
    Observable<BaseModel<String>> addNicknameZam(@FieldMap Map<String, Object> params);

    /**
     * The new comment is decoded as a CommentInfo, matching the other add-comment calls.
     */
    @FormUrlEncoded
    @POST("addNicknameComment")
    Observable<BaseModel<CommentInfo>> addNicknameComment(@FieldMap Map<String, Object> params);

}
