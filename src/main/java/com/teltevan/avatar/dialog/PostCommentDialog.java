/*
 * Shows a bottom-anchored comment box that hands its text to the PostCommentListener given through
 * newInstance. A user passed to mentionUser is written into the text as one "@nickname ". The
 * range [mentionStart, mentionEnd) records where it sits, and a text watcher keeps that range in
 * step with edits. The same watcher turns Send on for non-empty text and off for empty text. A
 * sent comment carries the mentioned uid, or -1 when there is none.
 */
package com.teltevan.avatar.dialog;

import android.app.Dialog;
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

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.DialogPostCommentBinding;
import com.teltevan.avatar.model.UserFollow;

public class PostCommentDialog extends DialogFragment {
    public interface PostCommentListener {
        void submitComment(int uid, String text);
        void onMentionRequested();
    }

    /**
     * Applied in onCreateView only when non-empty; otherwise the layout's own hint stays.
     */
    private String hint;
    private DialogPostCommentBinding binding;
    private PostCommentListener listener;
    private UserFollow mentionedUser;
    /**
     * Together with mentionEnd, marks the mention text. A mentionEnd of 0 means no mention, and
     * both are reset to 0 together with mentionedUser.
     */
    private int mentionStart;
    private int mentionEnd;
    public static PostCommentDialog newInstance(String hint, PostCommentListener listener) {
        PostCommentDialog postCommentDialog = new PostCommentDialog();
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
        // Runs after super.onStart, when the dialog's window exists. It pins the window to the
        // bottom at full width and content height, with the bottom-in animation.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_post_comment, container, false);
        if (hint != null && !hint.isEmpty())
            binding.etCommentText.setHint(hint);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Send starts grey with no click listener. The watcher below is the only place that
        // enables it, on the first text change.
        binding.tvSent.setTextColor(getResources().getColor(R.color.color_gray_aa));
        binding.etCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // 在@区间则撤销@
                    if (mentionEnd > 0 && before > 0) {
                        // Deleting from inside the range: with "hi@Bob " and a range of 2 to 7, a
                        // backspace at index 6 gives start 6, so the text is cut to "hi" and the
                        // mention is dropped. That setText fires this watcher again before the
                        // fields are reset, and the reset branch there leads to the same state.
                        if (start < mentionEnd && start >= mentionStart) {
                            binding.etCommentText.setText(s.subSequence(0, mentionStart));
                            binding.etCommentText.setSelection(binding.etCommentText.getText().toString().length());
                            mentionEnd = 0;
                            mentionStart = 0;
                            mentionedUser = null;
                        } else if (mentionEnd > 0 && start <= mentionStart) {
                            // A deletion before the range that reaches into it drops the mention
                            // but keeps its characters. One that ends at or before mentionStart
                            // shifts the range instead: deleting index 0 of "hi@Bob " moves 2–7 to
                            // 1–6.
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
                        // Pure insertions at or before mentionStart push the range right by count.
                        // Insertions inside or after the range leave it unchanged.
                        mentionEnd += count;
                        mentionStart += count;
                    }
                    // Send follows the raw text: any character, even a space, enables it, and
                    // clearing the field removes its listener.
                    if (s.toString().isEmpty()) {
                        binding.tvSent.setTextColor(getResources().getColor(R.color.color_gray_aa));
                        binding.tvSent.setOnClickListener(null);
                    }else {
                        binding.tvSent.setTextColor(getResources().getColor(R.color.colorAccent));
                        binding.tvSent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Whitespace-only text is refused with a toast, but the text
                                    // submitted is untrimmed. An exception thrown while submitting
                                    // is caught, and the dialog stays as it was.
                                    if(binding.etCommentText.getText().toString().trim().isEmpty()){
                                        ToastUtils.showToast(getContext(), "请输入评论内容");
                                    }else {
                                        listener.submitComment(mentionedUser != null ? mentionedUser.getUid() : -1, binding.etCommentText.getText().toString());
                                    }
                                }catch (Exception e){

                                }
                            }
                        });
                    }
                } catch (Exception ex) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.ivAiTe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one mention at a time: the host is asked for a user only while none is set.
                if (mentionedUser == null)
                    listener.onMentionRequested();
                else {
                    ToastUtils.showToast(getContext(), "每次只能@一个用户哦");

                }
            }
        });
        return binding.getRoot();
    }

    public void mentionUser(UserFollow user) {
        mentionedUser = user;
        // Appends "@nickname " at the end, wherever the cursor is, and needs onCreateView to have
        // run. mentionEnd is set only after setText, so the watcher, which does nothing while
        // mentionEnd is 0, leaves this replacement alone. Text "hi" plus user Bob gives a range of
        // 2 to 7.
        mentionStart = binding.etCommentText.getText().toString().length();
        binding.etCommentText.setText(binding.etCommentText.getText().toString() + "@"+ user.getNickname() + " ");
        mentionEnd = binding.etCommentText.getText().toString().length();
        binding.etCommentText.setSelection(mentionEnd);
    }
}
