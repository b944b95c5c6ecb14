/*
 * Shows a bottom-anchored comment box that can carry images and one "@nickname " mention besides
 * text. Both the text watcher and setSelectedMedia decide the Send state, so Send is on while
 * there is any text or at least one image. A sent comment passes the mentioned uid or -1, the raw
 * text and the current media list to the PostCommentImageListener from newInstance. The selection
 * changes only through setSelectedMedia and the mention only through mentionUser, and both need
 * onCreateView to have run.
 */
package com.teltevan.avatar.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.DialogPostCommentImageBinding;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.ui.bar.adapter.LocalMediaGridAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostCommentImageDialog extends DialogFragment {
    public interface PostCommentImageListener {
        void submitWithMention(int uid, String text, List<LocalMedia> selectedImages);

        void submitImages(List<LocalMedia> selectedImages);

        void onMentionRequested();
    }

    private String hint;
    private DialogPostCommentImageBinding binding;
    /**
     * Starts empty so the watcher's size() check works before any images arrive. setSelectedMedia
     * replaces this reference with the caller's list rather than copying it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private PostCommentImageListener listener;
    /**
     * Rebuilt by setSelectedMedia for each non-empty list.
     */
    private LocalMediaGridAdapter adapter = null;
    private UserFollow mentionedUser;
    private int mentionStart;
    private int mentionEnd;

    public static PostCommentImageDialog newInstance(String hint, PostCommentImageListener listener) {
        PostCommentImageDialog postCommentDialog = new PostCommentImageDialog();
        postCommentDialog.hint = hint;
        postCommentDialog.listener = listener;
        return postCommentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.PostCommentStyle);
        // Restored by the system after a recreation, the dialog has no listener, and the screen no
        // reply target, so it is closed.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.BottomInAnim);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_color)));

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_post_comment_image, container, false);
        if (hint != null && !hint.isEmpty())
            binding.etCommentText.setHint(hint);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Send starts grey with no listener. The watcher and setSelectedMedia are the only places
        // that enable it.
        binding.tvSent.setTextColor(getResources().getColor(R.color.color_gray_aa));
        binding.etCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the mention range in step with edits. A deletion that starts inside the
                // range removes the whole mention and everything after it. Edits before the
                // range shift it by `count - before`. An error here drops the mention.
                try {
                    // 在@区间则撤销@
                    if (mentionEnd > 0 && before > 0) {
                        // With "hi@Bob " at 2 to 7, a backspace at index 6 cuts the text back to
                        // "hi". That setText re-enters this watcher before the fields are reset,
                        // and the reset branch there leads to the same state.
                        if (start < mentionEnd && start >= mentionStart) {
                            binding.etCommentText.setText(s.subSequence(0, mentionStart));
                            binding.etCommentText.setSelection(binding.etCommentText.getText().toString().length());
                            mentionEnd = 0;
                            mentionStart = 0;
                            mentionedUser = null;
                        } else if (mentionEnd > 0 && start <= mentionStart) {
                            // Removing text that ends past mentionStart drops the mention but
                            // keeps its characters in the field. Otherwise the range shifts:
                            // deleting index 0 of "hi@Bob " moves 2–7 to 1–6.
                            if (start + before > mentionStart) {
                                mentionEnd = 0;
                                mentionStart = 0;
                                mentionedUser = null;
                            } else {
                                mentionEnd += count - before;
                                mentionStart += count - before;
                            }
                        }
                    } else if (mentionEnd > 0 && start <= mentionStart) {
                        // Insertions at or before mentionStart shift the range right by count.
                        // Insertions inside or after it leave the range unchanged.
                        mentionEnd += count;
                        mentionStart += count;
                    }
                } catch (Exception ex) {
                    mentionEnd = 0;
                    mentionStart = 0;
                    mentionedUser = null;
                }

                // Images keep Send on even with empty text; only empty text with no images greys
                // it and removes the listener. The text is not trimmed, so a lone space enables
                // Send.
                if (s.toString().isEmpty() && selectedMedia.size() <= 0) {
                    binding.tvSent.setTextColor(getResources().getColor(R.color.color_gray_aa));
                    binding.tvSent.setOnClickListener(null);
                } else {
                    binding.tvSent.setTextColor(getResources().getColor(R.color.colorAccent));
                    binding.tvSent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Reads selectedMedia at click time, so a later setSelectedMedia is
                            // what gets sent, along with the untrimmed text and the mentioned uid
                            // or -1.
                            listener.submitWithMention(mentionedUser != null ? mentionedUser.getUid() : -1,
                                    binding.etCommentText.getText().toString(),
                                    selectedMedia);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current selection to the host. The dialog changes its own list only in
                // setSelectedMedia.
                listener.submitImages(selectedMedia);
            }
        });


        binding.ivAiTe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One mention at a time: a second request only shows a toast.
                if (mentionedUser == null)
                    listener.onMentionRequested();
                else {
                    ToastUtils.showToast(getContext(), "每次只能@一个用户哦");
                }
            }
        });

        return binding.getRoot();
    }

    public void setSelectedMedia(List<LocalMedia> selectedMedia) {
        // Needs binding from onCreateView and a non-null list, since size() is called at once.
        this.selectedMedia = selectedMedia;

        if (this.selectedMedia.size() > 0) {
            // Grid sizes come from 29.5 dp and 6.0 dp converted to pixels for this screen. A new
            // adapter is built on every call rather than updating the old one.
            adapter = new LocalMediaGridAdapter(getContext(), this.selectedMedia, ScreenUtils.dip2px(getContext(), 29.5F), ScreenUtils.dip2px(getContext(), 6.0F), 4);
            binding.gridView.setAdapter(adapter);
            binding.layoutImage.setVisibility(View.VISIBLE);
            binding.tvSent.setTextColor(getResources().getColor(R.color.colorAccent));
            // Enabled regardless of the text, matching the watcher's rule that any image allows
            // sending.
            binding.tvSent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.submitWithMention(mentionedUser != null ? mentionedUser.getUid() : -1,
                            binding.etCommentText.getText().toString(),
                            selectedMedia);
                }
            });

            //图片预览
            binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list reaches the preview both through the ImagesObservable singleton and
                    // as the "selectList" extra, with the tapped position and hideAction true. The
                    // cast to Serializable holds for an ArrayList and throws for a list type that
                    // is not serializable.
                    ImagesObservable.getInstance().saveLocalMedia(selectedMedia);
                    Intent intent = new Intent(getContext(), PicturePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectList", (Serializable) selectedMedia);
                    bundle.putInt("position", position);
                    bundle.putBoolean("hideAction", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    try {
                        // Asks for a fade-in on the opening transition. getActivity() is null once
                        // the fragment is detached, and any exception here is ignored.
                        getActivity().overridePendingTransition(android.R.anim.fade_in, 0);
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            // An empty list hides the image area. With empty text it also disables Send.
            binding.layoutImage.setVisibility(View.GONE);
            // Non-empty text leaves Send as it was, which the watcher has already turned on for
            // that text.
            if (binding.etCommentText.getText().toString().isEmpty()) {
                binding.tvSent.setTextColor(getResources().getColor(R.color.color_gray_aa));
                binding.tvSent.setOnClickListener(null);
            }
        }
    }

    public void mentionUser(UserFollow user) {
        // Appends "@nickname " at the end regardless of the cursor. mentionEnd is assigned after
        // setText, so the watcher, idle while mentionEnd is 0, does not move the new range. Text
        // "hi" plus user Bob gives 2 to 7.
        mentionedUser = user;
        mentionStart = binding.etCommentText.getText().toString().length();
        binding.etCommentText.setText(binding.etCommentText.getText().toString() + "@"+ user.getNickname() + " ");
        mentionEnd = binding.etCommentText.getText().toString().length();
        binding.etCommentText.setSelection(mentionEnd);
    }
}
