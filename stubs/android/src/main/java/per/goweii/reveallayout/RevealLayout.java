// Stand-in for RevealLayout (goweii): a FrameLayout showing its checked or its unchecked layout; a tap switches them.
package per.goweii.reveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class RevealLayout extends FrameLayout implements Checkable {
    private int checkedLayoutId;
    private int uncheckedLayoutId;
    private boolean checkWithExpand = true;
    private boolean uncheckWithExpand = true;
    private long animDuration = 500;
    private boolean allowRevert;
    private boolean checked;
    private View checkedView;
    private View uncheckedView;

    public RevealLayout(Context context) {
        this(context, null);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub reads no XML attributes because initAttr is empty, unlike the library, which
        // takes the checked and unchecked layouts and the animation flags from them. Unless a
        // subclass sets the layout ids in initAttr, both views stay blank Views.
        if (attrs != null) initAttr(attrs);
        setClickable(true);
        initViews();
    }

    /** Where the layout takes its settings; subclasses set them here in code. */
    protected void initAttr(AttributeSet attrs) {
    }

    private void initViews() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        checkedView = checkedLayoutId != 0 ? inflater.inflate(checkedLayoutId, this, false) : new View(getContext());
        uncheckedView = uncheckedLayoutId != 0 ? inflater.inflate(uncheckedLayoutId, this, false) : new View(getContext());
        addView(uncheckedView);
        addView(checkedView);
        showState(false);
    }

    /** Shows the view of the current state; with expand, it appears growing out of the middle over animDuration. */
    private void showState(boolean animate) {
        View shown = checked ? checkedView : uncheckedView;
        (checked ? uncheckedView : checkedView).setVisibility(GONE);
        shown.setVisibility(VISIBLE);
        shown.animate().cancel();
        if (animate && (checked ? checkWithExpand : uncheckWithExpand)) {
            // Here the shown view grows from its centre by scaling. The library instead uncovers
            // it with a widening circle.
            shown.setScaleX(0f);
            shown.setScaleY(0f);
            shown.animate().scaleX(1f).scaleY(1f).setDuration(animDuration).start();
        } else {
            shown.setScaleX(1f);
            shown.setScaleY(1f);
        }
    }

    /** A tap checks; it unchecks again only when reverting is allowed. */
    @Override
    public boolean performClick() {
        if (!checked || allowRevert) {
            checked = !checked;
            showState(true);
        }
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        showState(false);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public int getCheckedLayoutId() {
        return checkedLayoutId;
    }

    public void setCheckedLayoutId(int checkedLayoutId) {
        this.checkedLayoutId = checkedLayoutId;
    }

    public int getUncheckedLayoutId() {
        return uncheckedLayoutId;
    }

    public void setUncheckedLayoutId(int uncheckedLayoutId) {
        this.uncheckedLayoutId = uncheckedLayoutId;
    }

    public boolean getCheckWithExpand() {
        return checkWithExpand;
    }

    public void setCheckWithExpand(boolean checkWithExpand) {
        this.checkWithExpand = checkWithExpand;
    }

    public boolean getUncheckWithExpand() {
        return uncheckWithExpand;
    }

    public void setUncheckWithExpand(boolean uncheckWithExpand) {
        this.uncheckWithExpand = uncheckWithExpand;
    }

    public long getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public boolean isAllowRevert() {
        return allowRevert;
    }

    public void setAllowRevert(boolean allowRevert) {
        this.allowRevert = allowRevert;
    }
}
