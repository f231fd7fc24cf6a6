// Stand-in for NiceDialog (shehuan): fills a NiceDialog's inflated layout. Not kept across recreation (it usually captures its host), so a recreated NiceDialog without one closes itself.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
