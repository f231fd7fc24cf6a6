/*
 * Holds a grid of emoji images and writes the tapped emoji into whichever EditText is the current
 * target. initEmojiPanel fills the grid, and one of the two showEmojiPanel methods picks the
 * target and decides whether the panel's own input bar shows. In comment mode the post id, member
 * and list position are kept until send. They then go back to OnSendClickListener with the trimmed
 * text; closing goes through dismiss, which reports onDismiss.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortavan.imeet.base.mvp.model.entity.emoji.EmojiBean;
import com.dortavan.imeet.base.mvp.model.entity.emoji.EmojiDataSource;
import com.dortavan.imeet.base.utils.SizeUtils;
import com.dortavan.imeet.discover.R;

import java.util.List;

/**
 * 表情面板: a bar at the bottom with the emojis of DataCenter. Shown for a comment on a post, it has its own input and send
 * button; shown for another input (the publish text), a tapped emoji goes into that input.
 */
public class EmojiPanelView extends LinearLayout {
    /**
     * The panel's own input: the target in comment mode and the source of the text sent.
     */
    private final EditText mEditText;
    private final View mInputBar;
    private final GridLayout mGrid;
    /**
     * Where tapped emojis are written; null until a showEmojiPanel call, and insert does nothing
     * meanwhile.
     */
    private EditText mTarget;
    /**
     * Set only by the comment form of showEmojiPanel; the other form leaves the previous values in
     * place.
     */
    private String mId;
    private String mUId;
    private int mPosition;
    private OnSendClickListener mSendClickListener;

    public EmojiPanelView(Context context) {
        this(context, null);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_emoji_panel, this, true);
        mEditText = findViewById(R.id.et_emoji_content);
        mInputBar = findViewById(R.id.ll_emoji_input);
        mGrid = findViewById(R.id.grid_emoji);
        findViewById(R.id.tv_emoji_send).setOnClickListener(v -> {
            // Whitespace-only text counts as empty and is ignored, leaving the panel open.
            String content = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) return;
            // Hidden directly, not through dismiss, so a send does not also report onDismiss.
            setVisibility(GONE);
            mEditText.setText("");
            if (mSendClickListener != null) mSendClickListener.onSendClick(mId, mUId, content, mPosition);
        });
        findViewById(R.id.iv_emoji_close).setOnClickListener(v -> dismiss());
    }

    /** Fills the grid with every emoji of the sources, type by type. */
    public void initEmojiPanel(List<EmojiDataSource> emojiDataSources) {
        // Existing cells are removed first, so calling this again replaces the emojis instead of
        // adding duplicates.
        mGrid.removeAllViews();
        int size = SizeUtils.dp2px(36f);
        for (EmojiDataSource source : emojiDataSources) {
            for (final EmojiBean emoji : source.getEmojiList()) {
                ImageView view = new ImageView(getContext());
                view.setImageResource(emoji.getEmojiResource());
                view.setContentDescription(emoji.getEmojiName());
                // Padding is a sixth of the cell on each side: a 108 px cell leaves a 72 px
                // picture.
                view.setPadding(size / 6, size / 6, size / 6, size / 6);
                view.setOnClickListener(v -> insert(emoji));
                // The cell's width and height are carried over into the grid's own layout params.
                mGrid.addView(view, new GridLayout.LayoutParams(new LayoutParams(size, size)));
            }
        }
    }

    /** Opens the panel to comment on post id of member uId at list position. */
    public void showEmojiPanel(String id, String uId, int position) {
        mId = id;
        mUId = uId;
        mPosition = position;
        // Emojis now go into the panel's own input, beside the text to be sent.
        mTarget = mEditText;
        mInputBar.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        mEditText.requestFocus();
    }

    /** Opens the emojis for another input. */
    public void showEmojiPanel(EditText target) {
        mTarget = target;
        // No send bar in this mode, so only the given input receives the emojis.
        mInputBar.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
        if (mSendClickListener != null) mSendClickListener.onDismiss();
    }

    public void setSendClickListener(OnSendClickListener listener) {
        mSendClickListener = listener;
    }

    /** The emoji's text goes in at the cursor, drawn as its picture. */
    private void insert(EmojiBean emoji) {
        if (mTarget == null) return;
        // The span covers the whole name, so the text keeps the emoji's name while it is drawn as
        // one picture; EXCLUSIVE_EXCLUSIVE keeps text typed next to it outside the span.
        SpannableString text = new SpannableString(emoji.getEmojiName());
        Drawable d = getContext().getDrawable(emoji.getEmojiResource());
        if (d != null) {
            // A square 1.2 times the target's text size: 40 px text gives a 48 px picture.
            int s = (int) (mTarget.getTextSize() * 1.2f);
            d.setBounds(0, 0, s, s);
            text.setSpan(new ImageSpan(d), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable editable = mTarget.getText();
        // getSelectionStart is -1 when the input has no cursor, so the emoji then goes at the
        // start; a selection is not replaced, and the emoji goes before it.
        int start = Math.max(0, mTarget.getSelectionStart());
        editable.insert(start, text);
    }

    public interface OnSendClickListener {
        void onSendClick(String id, String uId, String content, int position);

        void onDismiss();
    }
}
