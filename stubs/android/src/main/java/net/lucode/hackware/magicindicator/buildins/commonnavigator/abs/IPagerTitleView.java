// Stand-in for MagicIndicator (hackware1993): a tab title, told how far its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent: 0 while this page is fully shown, 1 once it has gone. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent: 0 while this page is away, 1 once it is fully shown. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
