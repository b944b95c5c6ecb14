/*
 * Looks up the data-binding class for each layout resource of the app. getDataBinder takes an
 * R.layout id and passes the given View and DataBindingComponent to the static bind method of the
 * matching binding class, returning null for ids it does not list. getLayoutId turns a tag string
 * of the form "layout/<name>_0" into the same kind of R.layout id, or 0 when the tag is unknown.
 * convertBrIdToString turns a small integer into a property name from a fixed table held in a
 * nested class. The class keeps no instance state, so its methods can be called in any order and
 * on any instance with the same results.
 */
package android.databinding;

import android.view.View;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.databinding.SearchListBinding;
import com.teltevan.avatar.databinding.PostDetailsBinding;
import com.teltevan.avatar.databinding.ProtocolBinding;
import com.teltevan.avatar.databinding.RankBinding;
import com.teltevan.avatar.databinding.RegisterBinding;
import com.teltevan.avatar.databinding.RegisterInfoBinding;
import com.teltevan.avatar.databinding.ReleaseAutographBinding;
import com.teltevan.avatar.databinding.ReleaseBinding;
import com.teltevan.avatar.databinding.ReleaseEmotBinding;
import com.teltevan.avatar.databinding.ReleaseHeadBinding;
import com.teltevan.avatar.databinding.ActivityReleaseNicknameBinding;
import com.teltevan.avatar.databinding.ActivityReleasePostBinding;
import com.teltevan.avatar.databinding.ActivityScoreRuleBinding;
import com.teltevan.avatar.databinding.ActivitySearchBarBinding;
import com.teltevan.avatar.databinding.ActivitySelectLoginBinding;
import com.teltevan.avatar.databinding.ActivitySettingBinding;
import com.teltevan.avatar.databinding.ActivityTextFunnyDetailsBinding;
import com.teltevan.avatar.databinding.ActivityUserHomepageBinding;
import com.teltevan.avatar.databinding.ActivityVideoFunnyDetailsBinding;
import com.teltevan.avatar.databinding.ActivityWebViewBinding;
import com.teltevan.avatar.databinding.ActivityZamBinding;
import com.teltevan.avatar.databinding.DialogColorSelectBinding;
import com.teltevan.avatar.databinding.DialogCopyBinding;
import com.teltevan.avatar.databinding.DialogDrawInputBinding;
import com.teltevan.avatar.databinding.DialogFollowPostBinding;
import com.teltevan.avatar.databinding.DialogLoginBinding;
import com.teltevan.avatar.databinding.DialogOtherLoginBinding;
import com.teltevan.avatar.databinding.DialogPostCommentBinding;
import com.teltevan.avatar.databinding.DialogPostCommentImageBinding;
import com.teltevan.avatar.databinding.ShareDialogBinding;
import com.teltevan.avatar.databinding.AutographFragmentBinding;
import com.teltevan.avatar.databinding.AvatarFragmentBinding;
import com.teltevan.avatar.databinding.BarFragmentBinding;
import com.teltevan.avatar.databinding.BarListFragmentBinding;
import com.teltevan.avatar.databinding.CommonFunnyFragmentBinding;
import com.teltevan.avatar.databinding.DrawOptionBgColorFragmentBinding;
import com.teltevan.avatar.databinding.DrawOptionFragmentBinding;
import com.teltevan.avatar.databinding.DrawOptionTextFragmentBinding;
import com.teltevan.avatar.databinding.DrawTextAlignFragmentBinding;
import com.teltevan.avatar.databinding.DrawTextColorBinding;
import com.teltevan.avatar.databinding.DrawTextFontBinding;
import com.teltevan.avatar.databinding.DrawTextSizeBinding;
import com.teltevan.avatar.databinding.FmEmotBinding;
import com.teltevan.avatar.databinding.FmFollowBarBinding;
import com.teltevan.avatar.databinding.FmFunnyBinding;
import com.teltevan.avatar.databinding.HomepageCommonBinding;
import com.teltevan.avatar.databinding.FmHotBarBinding;
import com.teltevan.avatar.databinding.FmIndexBinding;
import com.teltevan.avatar.databinding.FmMyselfBinding;
import com.teltevan.avatar.databinding.FmNicknameBinding;
import com.teltevan.avatar.databinding.FmOfficialBarBinding;
import com.teltevan.avatar.databinding.FmPicBinding;
import com.teltevan.avatar.databinding.FmRankContentBinding;
import com.teltevan.avatar.databinding.IncludeAutographDetailBinding;
import com.teltevan.avatar.databinding.IncludeAvatarDetailBinding;
import com.teltevan.avatar.databinding.IncludeBarListHeaderBinding;
import com.teltevan.avatar.databinding.IncludeBarPagerHeaderBinding;
import com.teltevan.avatar.databinding.IncludeEmotDetailBinding;
import com.teltevan.avatar.databinding.HotPostHeaderBinding;
import com.teltevan.avatar.databinding.ImgFunnyContentBinding;
import com.teltevan.avatar.databinding.IncludeIndexHeadBinding;
import com.teltevan.avatar.databinding.IncludeMyselfHeadBinding;
import com.teltevan.avatar.databinding.IncludeNicknameDetailBinding;
import com.teltevan.avatar.databinding.IncludePostCommentDetailsHeaderBinding;
import com.teltevan.avatar.databinding.IncludePostDetailBinding;
import com.teltevan.avatar.databinding.IncludeReleaseEmotBinding;
import com.teltevan.avatar.databinding.IncludeReleaseHeadBinding;
import com.teltevan.avatar.databinding.IncludeTextFunnyDetailBinding;
import com.teltevan.avatar.databinding.IncludeVideoFunnyDetailBinding;
import com.teltevan.avatar.databinding.ItemActiveUserBinding;
import com.teltevan.avatar.databinding.ItemAutographBinding;
import com.teltevan.avatar.databinding.ItemAvatarBinding;
import com.teltevan.avatar.databinding.CommentItemBinding;
import com.teltevan.avatar.databinding.ItemEmotBinding;
import com.teltevan.avatar.databinding.ItemExpressAdBinding;
import com.teltevan.avatar.databinding.FansItemBinding;
import com.teltevan.avatar.databinding.ItemFollowBarBinding;
import com.teltevan.avatar.databinding.ItemFollowBarUserListBinding;
import com.teltevan.avatar.databinding.ItemFontBinding;
import com.teltevan.avatar.databinding.ItemGridBarBinding;
import com.teltevan.avatar.databinding.ItemImageBinding;
import com.teltevan.avatar.databinding.ItemImgFunnyBinding;
import com.teltevan.avatar.databinding.ItemMessageBinding;
import com.teltevan.avatar.databinding.ItemNicknameBinding;
import com.teltevan.avatar.databinding.ItemPostBinding;
import com.teltevan.avatar.databinding.ItemPostCommentBinding;
import com.teltevan.avatar.databinding.PostCommentReplyBinding;
import com.teltevan.avatar.databinding.PostImageBinding;
import com.teltevan.avatar.databinding.RankItemBinding;
import com.teltevan.avatar.databinding.FunnyTextItemBinding;
import com.teltevan.avatar.databinding.FunnyVideoItemBinding;
import com.teltevan.avatar.databinding.ZamItemBinding;
import com.teltevan.avatar.databinding.ActivityAutographBinding;
import com.teltevan.avatar.databinding.ActivityAutographDetailsBinding;
import com.teltevan.avatar.databinding.ActivityAutographSearchBinding;
import com.teltevan.avatar.databinding.AvatarActivityBinding;
import com.teltevan.avatar.databinding.AvatarDetailsActivityBinding;
import com.teltevan.avatar.databinding.AvatarSearchActivityBinding;
import com.teltevan.avatar.databinding.BarPagerActivityBinding;
import com.teltevan.avatar.databinding.ActivityBarUserBinding;
import com.teltevan.avatar.databinding.ActivityCollectBinding;
import com.teltevan.avatar.databinding.ActivityCommentDetailsBinding;
import com.teltevan.avatar.databinding.ActivityCreateBarBinding;
import com.teltevan.avatar.databinding.ActivityDrawBinding;
import com.teltevan.avatar.databinding.ActivityEmotBinding;
import com.teltevan.avatar.databinding.ActivityEmotDetailsBinding;
import com.teltevan.avatar.databinding.ActivityEmotSearchBinding;
import com.teltevan.avatar.databinding.ActivityFansOrFollowBinding;
import com.teltevan.avatar.databinding.ActivityFontManageBinding;
import com.teltevan.avatar.databinding.ActivityHomepageBinding;
import com.teltevan.avatar.databinding.ActivityImgFunnyDetailsBinding;
import com.teltevan.avatar.databinding.ActivityMessageBinding;
import com.teltevan.avatar.databinding.ActivityNicknameBinding;
import com.teltevan.avatar.databinding.ActivityNicknameDetailsBinding;
import com.teltevan.avatar.databinding.ActivityNicknameSearchBinding;
import com.teltevan.avatar.databinding.ActivityPersonalBinding;
import com.teltevan.avatar.databinding.ActivityPicsBinding;

/**
 * Package-private, so only types in android.databinding can name it. Every lookup here is a fixed
 * switch or a fixed array. A new layout with a binding therefore needs a case in getDataBinder
 * and, if it is also to be found by tag, a matching string case in getLayoutId; either method
 * alone leaves the other lookup returning null or 0 for that layout.
 */
class DataBinderMapper {
  /**
   * Being static, final and initialised with a literal, this is a compile-time constant, so any
   * code in the package that reads it has the value 16 inlined where it is compiled rather than
   * read at run time.
   */
  final static int TARGET_MIN_SDK = 16;
  /**
   * Takes no arguments and sets nothing, because the class has no instance fields; every instance
   * answers every lookup the same way, so callers may create one freely or share one.
   */
  public DataBinderMapper() {
  }
  /**
   * Chooses the binding class purely from layoutId and passes view and bindingComponent on
   * unchanged to that class's static bind. For example, getDataBinder(c, v, R.layout.item_post)
   * returns ItemPostBinding.bind(v, c). Each bind result is returned as a ViewDataBinding, so
   * every binding class listed must be a ViewDataBinding for this to compile. The view is not
   * checked against the layout id here; whatever bind does with a mismatched view is up to that
   * binding class.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java allows only constant expressions as case labels, so every R.layout field used below
    // must be a compile-time constant int, and two equal labels would fail to compile; each listed
    // layout id is therefore distinct. Case order has no effect on which branch runs.
    switch(layoutId) {
      // Binding class names here do not always follow the layout names, so the class for a layout
      // cannot be worked out from the layout name alone: activity_ai_te binds with
      // SearchListBinding, and activity_avatar binds with AvatarActivityBinding rather than a name
      // beginning with Activity.
      case R.layout.activity_ai_te:
        return SearchListBinding.bind(view, bindingComponent);
      case R.layout.activity_autograph:
        return ActivityAutographBinding.bind(view, bindingComponent);
      case R.layout.activity_autograph_details:
        return ActivityAutographDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_autograph_search:
        return ActivityAutographSearchBinding.bind(view, bindingComponent);
      case R.layout.activity_avatar:
        return AvatarActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_avatar_details:
        return AvatarDetailsActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_avatar_search:
        return AvatarSearchActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_bar_pager:
        return BarPagerActivityBinding.bind(view, bindingComponent);
      case R.layout.activity_bar_user:
        return ActivityBarUserBinding.bind(view, bindingComponent);
      case R.layout.activity_collect:
        return ActivityCollectBinding.bind(view, bindingComponent);
      case R.layout.activity_comment_details:
        return ActivityCommentDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_create_bar:
        return ActivityCreateBarBinding.bind(view, bindingComponent);
      case R.layout.activity_draw:
        return ActivityDrawBinding.bind(view, bindingComponent);
      case R.layout.activity_emot:
        return ActivityEmotBinding.bind(view, bindingComponent);
      case R.layout.activity_emot_details:
        return ActivityEmotDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_emot_search:
        return ActivityEmotSearchBinding.bind(view, bindingComponent);
      case R.layout.activity_fans_or_follow:
        return ActivityFansOrFollowBinding.bind(view, bindingComponent);
      case R.layout.activity_font_manage:
        return ActivityFontManageBinding.bind(view, bindingComponent);
      case R.layout.activity_homepage:
        return ActivityHomepageBinding.bind(view, bindingComponent);
      case R.layout.activity_img_funny_details:
        return ActivityImgFunnyDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_message:
        return ActivityMessageBinding.bind(view, bindingComponent);
      case R.layout.activity_nickname:
        return ActivityNicknameBinding.bind(view, bindingComponent);
      case R.layout.activity_nickname_details:
        return ActivityNicknameDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_nickname_search:
        return ActivityNicknameSearchBinding.bind(view, bindingComponent);
      case R.layout.activity_personal:
        return ActivityPersonalBinding.bind(view, bindingComponent);
      case R.layout.activity_pics:
        return ActivityPicsBinding.bind(view, bindingComponent);
      // From here through activity_release_head the binding classes drop the Activity prefix, for
      // example activity_post_details maps to PostDetailsBinding and activity_register_info to
      // RegisterInfoBinding, while activity_release_nickname and later ones keep it; check this
      // table rather than guessing the class name when editing.
      case R.layout.activity_post_details:
        return PostDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_protocol:
        return ProtocolBinding.bind(view, bindingComponent);
      case R.layout.activity_rank:
        return RankBinding.bind(view, bindingComponent);
      case R.layout.activity_register:
        return RegisterBinding.bind(view, bindingComponent);
      case R.layout.activity_register_info:
        return RegisterInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_release:
        return ReleaseBinding.bind(view, bindingComponent);
      case R.layout.activity_release_autograph:
        return ReleaseAutographBinding.bind(view, bindingComponent);
      case R.layout.activity_release_emot:
        return ReleaseEmotBinding.bind(view, bindingComponent);
      case R.layout.activity_release_head:
        return ReleaseHeadBinding.bind(view, bindingComponent);
      case R.layout.activity_release_nickname:
        return ActivityReleaseNicknameBinding.bind(view, bindingComponent);
      case R.layout.activity_release_post:
        return ActivityReleasePostBinding.bind(view, bindingComponent);
      case R.layout.activity_score_rule:
        return ActivityScoreRuleBinding.bind(view, bindingComponent);
      case R.layout.activity_search_bar:
        return ActivitySearchBarBinding.bind(view, bindingComponent);
      case R.layout.activity_select_login:
        return ActivitySelectLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_setting:
        return ActivitySettingBinding.bind(view, bindingComponent);
      case R.layout.activity_text_funny_details:
        return ActivityTextFunnyDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_user_homepage:
        return ActivityUserHomepageBinding.bind(view, bindingComponent);
      case R.layout.activity_video_funny_details:
        return ActivityVideoFunnyDetailsBinding.bind(view, bindingComponent);
      case R.layout.activity_web_view:
        return ActivityWebViewBinding.bind(view, bindingComponent);
      case R.layout.activity_zam:
        return ActivityZamBinding.bind(view, bindingComponent);
      case R.layout.dialog_color_select:
        return DialogColorSelectBinding.bind(view, bindingComponent);
      case R.layout.dialog_copy:
        return DialogCopyBinding.bind(view, bindingComponent);
      case R.layout.dialog_draw_input:
        return DialogDrawInputBinding.bind(view, bindingComponent);
      case R.layout.dialog_follow_post:
        return DialogFollowPostBinding.bind(view, bindingComponent);
      case R.layout.dialog_login:
        return DialogLoginBinding.bind(view, bindingComponent);
      case R.layout.dialog_other_login:
        return DialogOtherLoginBinding.bind(view, bindingComponent);
      case R.layout.dialog_post_comment:
        return DialogPostCommentBinding.bind(view, bindingComponent);
      case R.layout.dialog_post_comment_image:
        return DialogPostCommentImageBinding.bind(view, bindingComponent);
      // The word order is reversed for this layout: dialog_share binds with ShareDialogBinding,
      // while the other dialog layouts above map to Dialog-prefixed classes.
      case R.layout.dialog_share:
        return ShareDialogBinding.bind(view, bindingComponent);
      // The fm_ layouts mix two naming forms: the ones up to fm_draw_text_size map to classes such
      // as AutographFragmentBinding or DrawTextColorBinding, while fm_emot and most later ones map
      // to Fm-prefixed classes; fm_homepage_common is an exception that maps to
      // HomepageCommonBinding.
      case R.layout.fm_autograph:
        return AutographFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_avatar:
        return AvatarFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_bar:
        return BarFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_bar_list:
        return BarListFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_common_funny:
        return CommonFunnyFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_draw_option:
        return DrawOptionFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_draw_option_bgcolor:
        return DrawOptionBgColorFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_draw_option_text:
        return DrawOptionTextFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_draw_text_align:
        return DrawTextAlignFragmentBinding.bind(view, bindingComponent);
      case R.layout.fm_draw_text_color:
        return DrawTextColorBinding.bind(view, bindingComponent);
      case R.layout.fm_draw_text_font:
        return DrawTextFontBinding.bind(view, bindingComponent);
      case R.layout.fm_draw_text_size:
        return DrawTextSizeBinding.bind(view, bindingComponent);
      case R.layout.fm_emot:
        return FmEmotBinding.bind(view, bindingComponent);
      case R.layout.fm_follow_bar:
        return FmFollowBarBinding.bind(view, bindingComponent);
      case R.layout.fm_funny:
        return FmFunnyBinding.bind(view, bindingComponent);
      case R.layout.fm_homepage_common:
        return HomepageCommonBinding.bind(view, bindingComponent);
      case R.layout.fm_hot_bar:
        return FmHotBarBinding.bind(view, bindingComponent);
      case R.layout.fm_index:
        return FmIndexBinding.bind(view, bindingComponent);
      case R.layout.fm_myself:
        return FmMyselfBinding.bind(view, bindingComponent);
      case R.layout.fm_nickname:
        return FmNicknameBinding.bind(view, bindingComponent);
      case R.layout.fm_official_bar:
        return FmOfficialBarBinding.bind(view, bindingComponent);
      case R.layout.fm_pic:
        return FmPicBinding.bind(view, bindingComponent);
      case R.layout.fm_rank_content:
        return FmRankContentBinding.bind(view, bindingComponent);
      case R.layout.include_autograph_detail:
        return IncludeAutographDetailBinding.bind(view, bindingComponent);
      case R.layout.include_avatar_detail:
        return IncludeAvatarDetailBinding.bind(view, bindingComponent);
      case R.layout.include_bar_list_header:
        return IncludeBarListHeaderBinding.bind(view, bindingComponent);
      case R.layout.include_bar_pager_header:
        return IncludeBarPagerHeaderBinding.bind(view, bindingComponent);
      case R.layout.include_emot_detail:
        return IncludeEmotDetailBinding.bind(view, bindingComponent);
      // Two include layouts break the Include-prefix pattern: include_hot_post_header binds with
      // HotPostHeaderBinding and include_img_funny_detail with ImgFunnyContentBinding.
      case R.layout.include_hot_post_header:
        return HotPostHeaderBinding.bind(view, bindingComponent);
      case R.layout.include_img_funny_detail:
        return ImgFunnyContentBinding.bind(view, bindingComponent);
      case R.layout.include_index_head:
        return IncludeIndexHeadBinding.bind(view, bindingComponent);
      case R.layout.include_myself_head:
        return IncludeMyselfHeadBinding.bind(view, bindingComponent);
      case R.layout.include_nickname_detail:
        return IncludeNicknameDetailBinding.bind(view, bindingComponent);
      case R.layout.include_post_comment_details_header:
        return IncludePostCommentDetailsHeaderBinding.bind(view, bindingComponent);
      case R.layout.include_post_detail:
        return IncludePostDetailBinding.bind(view, bindingComponent);
      case R.layout.include_release_emot:
        return IncludeReleaseEmotBinding.bind(view, bindingComponent);
      case R.layout.include_release_head:
        return IncludeReleaseHeadBinding.bind(view, bindingComponent);
      case R.layout.include_text_funny_detail:
        return IncludeTextFunnyDetailBinding.bind(view, bindingComponent);
      case R.layout.include_video_funny_detail:
        return IncludeVideoFunnyDetailBinding.bind(view, bindingComponent);
      case R.layout.item_active_user:
        return ItemActiveUserBinding.bind(view, bindingComponent);
      case R.layout.item_autograph:
        return ItemAutographBinding.bind(view, bindingComponent);
      case R.layout.item_avatar:
        return ItemAvatarBinding.bind(view, bindingComponent);
      // Several item layouts map to classes with the word order changed or the Item prefix
      // dropped: item_comment to CommentItemBinding, item_fans to FansItemBinding, and further
      // down item_post_comment_reply to PostCommentReplyBinding, item_rank to RankItemBinding and
      // item_zam to ZamItemBinding.
      case R.layout.item_comment:
        return CommentItemBinding.bind(view, bindingComponent);
      case R.layout.item_emot:
        return ItemEmotBinding.bind(view, bindingComponent);
      case R.layout.item_express_ad:
        return ItemExpressAdBinding.bind(view, bindingComponent);
      case R.layout.item_fans:
        return FansItemBinding.bind(view, bindingComponent);
      case R.layout.item_follow_bar:
        return ItemFollowBarBinding.bind(view, bindingComponent);
      case R.layout.item_follow_bar_user_list:
        return ItemFollowBarUserListBinding.bind(view, bindingComponent);
      case R.layout.item_font:
        return ItemFontBinding.bind(view, bindingComponent);
      case R.layout.item_grid_bar:
        return ItemGridBarBinding.bind(view, bindingComponent);
      case R.layout.item_image:
        return ItemImageBinding.bind(view, bindingComponent);
      case R.layout.item_img_funny:
        return ItemImgFunnyBinding.bind(view, bindingComponent);
      case R.layout.item_message:
        return ItemMessageBinding.bind(view, bindingComponent);
      case R.layout.item_nickname:
        return ItemNicknameBinding.bind(view, bindingComponent);
      case R.layout.item_post:
        return ItemPostBinding.bind(view, bindingComponent);
      case R.layout.item_post_comment:
        return ItemPostCommentBinding.bind(view, bindingComponent);
      case R.layout.item_post_comment_reply:
        return PostCommentReplyBinding.bind(view, bindingComponent);
      // The constant is spelled item_psot_image and binds with PostImageBinding; this spelling
      // must match the resource name and the "layout/item_psot_image_0" tag in getLayoutId, or the
      // case here or there stops matching.
      case R.layout.item_psot_image:
        return PostImageBinding.bind(view, bindingComponent);
      case R.layout.item_rank:
        return RankItemBinding.bind(view, bindingComponent);
      // Both funny item layouts put the content type first in the class name: item_text_funny maps
      // to FunnyTextItemBinding and item_video_funny to FunnyVideoItemBinding.
      case R.layout.item_text_funny:
        return FunnyTextItemBinding.bind(view, bindingComponent);
      case R.layout.item_video_funny:
        return FunnyVideoItemBinding.bind(view, bindingComponent);
      case R.layout.item_zam:
        return ZamItemBinding.bind(view, bindingComponent);
    }
    // Reached when layoutId matches none of the cases, such as 0 from a failed getLayoutId lookup
    // or the id of a layout with no binding class; callers get null rather than an exception and
    // must check for it.
    return null;
  }
  /**
   * Returns null for every input, whatever views or layout id are passed, so a layout whose root
   * is supplied as an array of views never gets a binding from this mapper; callers of this
   * overload must treat null as the only possible result.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // The arguments are not read, so a null array or null component causes no exception here.
    return null;
  }
  // Maps a layout tag such as "layout/item_post_0" to its layout resource id, or 0 if unknown.
  int getLayoutId(String tag) {
    // A switch on a String calls hashCode on the value, so a null tag would throw
    // NullPointerException; this check turns null into the same 0 result that an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Matching is by exact string equality, so case, the "layout/" prefix and the "_0" suffix must
    // all match; "layout/item_post_0" gives R.layout.item_post, while "layout/item_post_1" or
    // "Layout/item_post_0" falls through to 0. Because matching is exact, case order has no effect
    // and the cases need not follow the order used in getDataBinder.
    switch(tag) {
      // Each tag maps to the R.layout constant whose name sits between "layout/" and "_0"; here
      // "layout/dialog_color_select_0" gives R.layout.dialog_color_select, which getDataBinder can
      // then bind with DialogColorSelectBinding.
      case "layout/dialog_color_select_0":
        return R.layout.dialog_color_select;
      case "layout/item_image_0":
        return R.layout.item_image;
      case "layout/fm_draw_option_text_0":
        return R.layout.fm_draw_option_text;
      case "layout/activity_release_nickname_0":
        return R.layout.activity_release_nickname;
      case "layout/item_comment_0":
        return R.layout.item_comment;
      case "layout/include_bar_list_header_0":
        return R.layout.include_bar_list_header;
      case "layout/activity_release_emot_0":
        return R.layout.activity_release_emot;
      case "layout/include_release_emot_0":
        return R.layout.include_release_emot;
      case "layout/fm_avatar_0":
        return R.layout.fm_avatar;
      case "layout/item_message_0":
        return R.layout.item_message;
      case "layout/item_follow_bar_0":
        return R.layout.item_follow_bar;
      case "layout/activity_fans_or_follow_0":
        return R.layout.activity_fans_or_follow;
      case "layout/activity_release_head_0":
        return R.layout.activity_release_head;
      case "layout/include_release_head_0":
        return R.layout.include_release_head;
      case "layout/activity_protocol_0":
        return R.layout.activity_protocol;
      case "layout/fm_draw_option_bgcolor_0":
        return R.layout.fm_draw_option_bgcolor;
      case "layout/activity_register_info_0":
        return R.layout.activity_register_info;
      case "layout/item_emot_0":
        return R.layout.item_emot;
      case "layout/item_fans_0":
        return R.layout.item_fans;
      case "layout/item_font_0":
        return R.layout.item_font;
      case "layout/activity_comment_details_0":
        return R.layout.activity_comment_details;
      case "layout/activity_zam_0":
        return R.layout.activity_zam;
      case "layout/fm_draw_text_font_0":
        return R.layout.fm_draw_text_font;
      case "layout/fm_funny_0":
        return R.layout.fm_funny;
      // The tag keeps the layout name exactly, so "layout/activity_ai_te_0" yields
      // R.layout.activity_ai_te even though getDataBinder binds that id with SearchListBinding;
      // the tag follows the layout name, not the binding class name.
      case "layout/activity_ai_te_0":
        return R.layout.activity_ai_te;
      case "layout/activity_release_post_0":
        return R.layout.activity_release_post;
      case "layout/item_nickname_0":
        return R.layout.item_nickname;
      case "layout/fm_common_funny_0":
        return R.layout.fm_common_funny;
      case "layout/item_autograph_0":
        return R.layout.item_autograph;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/item_post_0":
        return R.layout.item_post;
      case "layout/item_rank_0":
        return R.layout.item_rank;
      case "layout/dialog_draw_input_0":
        return R.layout.dialog_draw_input;
      case "layout/fm_bar_list_0":
        return R.layout.fm_bar_list;
      case "layout/activity_nickname_details_0":
        return R.layout.activity_nickname_details;
      case "layout/fm_draw_text_size_0":
        return R.layout.fm_draw_text_size;
      case "layout/activity_nickname_0":
        return R.layout.activity_nickname;
      case "layout/item_video_funny_0":
        return R.layout.item_video_funny;
      case "layout/activity_autograph_details_0":
        return R.layout.activity_autograph_details;
      case "layout/activity_collect_0":
        return R.layout.activity_collect;
      case "layout/activity_post_details_0":
        return R.layout.activity_post_details;
      case "layout/fm_draw_text_color_0":
        return R.layout.fm_draw_text_color;
      case "layout/fm_emot_0":
        return R.layout.fm_emot;
      case "layout/fm_autograph_0":
        return R.layout.fm_autograph;
      case "layout/activity_nickname_search_0":
        return R.layout.activity_nickname_search;
      case "layout/activity_autograph_search_0":
        return R.layout.activity_autograph_search;
      case "layout/fm_official_bar_0":
        return R.layout.fm_official_bar;
      case "layout/activity_text_funny_details_0":
        return R.layout.activity_text_funny_details;
      case "layout/item_post_comment_reply_0":
        return R.layout.item_post_comment_reply;
      case "layout/include_img_funny_detail_0":
        return R.layout.include_img_funny_detail;
      case "layout/include_post_detail_0":
        return R.layout.include_post_detail;
      case "layout/activity_search_bar_0":
        return R.layout.activity_search_bar;
      case "layout/item_post_comment_0":
        return R.layout.item_post_comment;
      case "layout/activity_bar_pager_0":
        return R.layout.activity_bar_pager;
      case "layout/activity_message_0":
        return R.layout.activity_message;
      case "layout/include_autograph_detail_0":
        return R.layout.include_autograph_detail;
      case "layout/fm_follow_bar_0":
        return R.layout.fm_follow_bar;
      case "layout/fm_homepage_common_0":
        return R.layout.fm_homepage_common;
      case "layout/include_bar_pager_header_0":
        return R.layout.include_bar_pager_header;
      case "layout/activity_emot_search_0":
        return R.layout.activity_emot_search;
      case "layout/dialog_copy_0":
        return R.layout.dialog_copy;
      case "layout/include_nickname_detail_0":
        return R.layout.include_nickname_detail;
      case "layout/include_post_comment_details_header_0":
        return R.layout.include_post_comment_details_header;
      case "layout/activity_draw_0":
        return R.layout.activity_draw;
      case "layout/activity_emot_0":
        return R.layout.activity_emot;
      case "layout/item_grid_bar_0":
        return R.layout.item_grid_bar;
      case "layout/activity_img_funny_details_0":
        return R.layout.activity_img_funny_details;
      case "layout/fm_draw_option_0":
        return R.layout.fm_draw_option;
      case "layout/activity_personal_0":
        return R.layout.activity_personal;
      case "layout/activity_emot_details_0":
        return R.layout.activity_emot_details;
      case "layout/dialog_login_0":
        return R.layout.dialog_login;
      case "layout/fm_bar_0":
        return R.layout.fm_bar;
      case "layout/fm_pic_0":
        return R.layout.fm_pic;
      case "layout/activity_avatar_search_0":
        return R.layout.activity_avatar_search;
      case "layout/activity_pics_0":
        return R.layout.activity_pics;
      case "layout/activity_avatar_details_0":
        return R.layout.activity_avatar_details;
      case "layout/activity_rank_0":
        return R.layout.activity_rank;
      case "layout/include_index_head_0":
        return R.layout.include_index_head;
      case "layout/include_myself_head_0":
        return R.layout.include_myself_head;
      case "layout/dialog_post_comment_image_0":
        return R.layout.dialog_post_comment_image;
      case "layout/item_active_user_0":
        return R.layout.item_active_user;
      case "layout/dialog_follow_post_0":
        return R.layout.dialog_follow_post;
      case "layout/activity_web_view_0":
        return R.layout.activity_web_view;
      case "layout/fm_myself_0":
        return R.layout.fm_myself;
      case "layout/fm_nickname_0":
        return R.layout.fm_nickname;
      case "layout/fm_rank_content_0":
        return R.layout.fm_rank_content;
      case "layout/fm_index_0":
        return R.layout.fm_index;
      case "layout/include_video_funny_detail_0":
        return R.layout.include_video_funny_detail;
      case "layout/activity_score_rule_0":
        return R.layout.activity_score_rule;
      case "layout/activity_font_manage_0":
        return R.layout.activity_font_manage;
      case "layout/activity_avatar_0":
        return R.layout.activity_avatar;
      case "layout/include_avatar_detail_0":
        return R.layout.include_avatar_detail;
      case "layout/activity_select_login_0":
        return R.layout.activity_select_login;
      case "layout/activity_create_bar_0":
        return R.layout.activity_create_bar;
      case "layout/item_zam_0":
        return R.layout.item_zam;
      case "layout/include_emot_detail_0":
        return R.layout.include_emot_detail;
      case "layout/activity_bar_user_0":
        return R.layout.activity_bar_user;
      case "layout/activity_homepage_0":
        return R.layout.activity_homepage;
      case "layout/item_express_ad_0":
        return R.layout.item_express_ad;
      case "layout/dialog_post_comment_0":
        return R.layout.dialog_post_comment;
      case "layout/item_avatar_0":
        return R.layout.item_avatar;
      case "layout/activity_release_0":
        return R.layout.activity_release;
      case "layout/dialog_other_login_0":
        return R.layout.dialog_other_login;
      case "layout/activity_user_homepage_0":
        return R.layout.activity_user_homepage;
      case "layout/fm_draw_text_align_0":
        return R.layout.fm_draw_text_align;
      case "layout/activity_autograph_0":
        return R.layout.activity_autograph;
      case "layout/include_hot_post_header_0":
        return R.layout.include_hot_post_header;
      case "layout/include_text_funny_detail_0":
        return R.layout.include_text_funny_detail;
      // Spelled to match the R.layout.item_psot_image constant used in getDataBinder; a tag
      // written with any other spelling would return 0.
      case "layout/item_psot_image_0":
        return R.layout.item_psot_image;
      case "layout/fm_hot_bar_0":
        return R.layout.fm_hot_bar;
      case "layout/item_text_funny_0":
        return R.layout.item_text_funny;
      case "layout/activity_video_funny_details_0":
        return R.layout.activity_video_funny_details;
      case "layout/item_follow_bar_user_list_0":
        return R.layout.item_follow_bar_user_list;
      case "layout/activity_release_autograph_0":
        return R.layout.activity_release_autograph;
      case "layout/item_img_funny_0":
        return R.layout.item_img_funny;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      // The last case in source order; reaching the end of the switch without a match leads to the
      // 0 below, not to an exception.
      case "layout/dialog_share_0":
        return R.layout.dialog_share;
    }
    // 0 marks an unknown or null tag. Passed on to getDataBinder, it matches no case there and
    // yields null, so a bad tag produces null rather than an exception.
    return 0;
  }
  /**
   * Uses id directly as an index into the InnerBrLookup.sKeys table. With the four entries shown,
   * 0 gives "_all", 1 gives "commentNum", 2 gives "commentNumInfo" and 3 gives "hotCommentNum",
   * while any other id gives null.
   */
  String convertBrIdToString(int id) {
    // Rejects ids below 0 or at or beyond the table length before indexing, so out-of-range input
    // returns null instead of throwing ArrayIndexOutOfBoundsException; with four keys, -1 and 4
    // both return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Reads the array at call time, so the result depends on whatever sKeys holds at that moment.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * The table sits in a nested static class, and Java initialises such a class only on its first
   * active use, so the array is built when convertBrIdToString first reads sKeys, not when
   * DataBinderMapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the id that convertBrIdToString accepts, so inserting, removing or
     * reordering entries changes which name each id returns. Appending a new name at the end gives
     * it the next free id and leaves existing ids unchanged.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"commentNum"
        ,"commentNumInfo"
        ,"hotCommentNum"};
  }
}
