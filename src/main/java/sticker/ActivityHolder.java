package sticker;

import com.dalladex.birdphotoeditor.StickerTextActivity;

/**
 * Static hook through which other classes reach the running sticker and text screen.
 */
public final class ActivityHolder {

    public static StickerTextActivity activity;
}
