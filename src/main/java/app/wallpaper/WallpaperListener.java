/*
 * Callbacks for the outcome of opening the live wallpaper picker, plus a drawing hook.
 */
package app.wallpaper;

import android.graphics.Canvas;

public interface WallpaperListener {

    // 打开动态壁纸成功
    void onOpenSuccess();

    // 打开动态壁纸失败
    void onOpenFailed();

    boolean onDraw(boolean isRemind, Canvas canvas);
}
