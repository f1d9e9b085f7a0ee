/*
 * Prints a view as a label on the printer held by App. print checks the port, then measures and
 * lays out the view. It then chains pageStart, the recursive draw and pagePrint with &&, so each
 * step runs only if the step before it succeeded. draw returns false at the first failed printer
 * call. The outcome is both shown in a toast and returned.
 */
package com.sylavik.k3.wms.util.bluetoothprint.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.k3.wms.App;
import com.sylavik.k3.wms.util.bluetoothprint.printer.JQPrinter;
import com.sylavik.k3.wms.util.bluetoothprint.printer.Port;
import com.zhou.framework.util.ToastUtils;

/**
 * Prints a label view on the connected JQ printer: the view is laid out at the label's width, each
 * visible text is drawn where it stands, and the barcode image is printed as a Code 128 barcode of
 * the given number (sharper than the screen bitmap).
 */
public class BluetoothPrintHelper {
    /** Label width in printer dots (72 mm at 8 dots/mm). */
    private static final int LABEL_WIDTH_DOTS = 576;
    private static final int LABEL_WIDTH_DP = 360;

    private final App app;
    private final Activity activity;

    public BluetoothPrintHelper(App app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    public boolean print(String barcodeNum, View view) {
        JQPrinter printer = app.printer;
        // If there is no printer object or its port is not PORT_OPEND, nothing is sent and false
        // is returned.
        if (printer == null || printer.getPortState() != Port.PORT_STATE.PORT_OPEND) {
            ToastUtils.showError("打印机未连接");
            return false;
        }
        // laid out 360 dp wide, then screen pixels -> printer dots
        int width = Math.round(LABEL_WIDTH_DP * activity.getResources().getDisplayMetrics().density);
        // Example: density 2.0 gives a width of 720 px and a scale of 576 / 720 = 0.8, so a view
        // 500 px tall opens a page 400 dots high.
        float scale = (float) LABEL_WIDTH_DOTS / width;
        // The width is forced exactly. The height is unspecified so the view takes its full
        // content height rather than one bounded by the screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        boolean ok = printer.pageStart(LABEL_WIDTH_DOTS, Math.round(view.getMeasuredHeight() * scale))
                && draw(printer, view, 0, 0, scale, barcodeNum)
                && printer.pagePrint();
        if (ok) {
            ToastUtils.showMessage("打印完成");
        } else {
            ToastUtils.showError("打印失败");
        }
        return ok;
    }

    private boolean draw(JQPrinter printer, View view, int left, int top, float scale, String barcodeNum) {
        // INVISIBLE and GONE views are skipped together with their whole subtree. Returning true
        // lets the rest of the page carry on.
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        // getLeft and getTop are relative to the parent, so adding the parent's absolute offset
        // gives the position on the laid-out label. The root is laid out at 0, 0, so these offsets
        // start from the label's top-left corner.
        int x = left + view.getLeft();
        int y = top + view.getTop();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!draw(printer, group.getChildAt(i), x, y, scale, barcodeNum)) {
                    return false;
                }
            }
            return true;
        }
        if (view instanceof TextView) {
            // Empty text counts as success. The text size is in pixels and is scaled like the
            // positions. Any TextView subclass, such as a Button or an EditText, is printed this
            // way.
            CharSequence text = ((TextView) view).getText();
            return TextUtils.isEmpty(text) || printer.drawText(Math.round(x * scale), Math.round(y * scale),
                    Math.round(((TextView) view).getTextSize() * scale), text.toString());
        }
        // Every visible ImageView gets the barcode of barcodeNum at the view's scaled height; its
        // own bitmap is never read. When barcodeNum is empty, images are skipped.
        if (view instanceof ImageView && !TextUtils.isEmpty(barcodeNum)) {
            return printer.drawBarcode128(Math.round(x * scale), Math.round(y * scale),
                    Math.round(view.getHeight() * scale), barcodeNum);
        }
        return true;
    }
}
