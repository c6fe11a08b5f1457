/*
 * Binds the views of a text-editing screen layout to typed references. A static table maps each
 * view resource id to a slot number, and mapBindings fills an array of views using that table. The
 * constructor then casts array slots to their widget types and passes them to the base binding.
 * Afterwards it tags its view with itself, sets one dirty bit and requests a rebind. The dirty
 * flags are shared by the constructor, executeBindings and hasPendingBindings, are only touched
 * inside blocks synchronized on the instance, and executeBindings does nothing but clear them.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.AdView;

/**
 * Final and built only through the public constructor, so every instance comes from a view whose
 * descendants were mapped by VIEW_INDICES.
 */
public final class TextEditorBinding extends BaseTextEditorBinding {

    /**
     * Resource id to slot number in the bindings array, filled once when the class loads. Slots
     * run from 1 to 121 with no gaps, and the array size in mapBindings depends on the highest
     * one. Slot 0 is never assigned here, yet the constructor still reads it. Adding a view means
     * giving it the next free number and raising the array size to match.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // Slot numbers follow the order of the table, not any number in the id name. For example,
        // bannerAdLayout gets slot 1, so the constructor reads it back as bindings[1].
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.bannerAdLayout, 1);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.header, 2);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.adView, 3);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.rootlayout, 4);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.frameimageview, 5);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.scrollViewImages, 6);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.recyclerview_stickers, 7);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.colorTest, 8);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.linear_colorEffect_scrollView, 9);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.colorpick_colortext, 10);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color1_indian_red, 11);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color2, 12);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color3, 13);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color4, 14);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color5, 15);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color6, 16);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color7, 17);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color8, 18);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color9, 19);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color10, 20);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color11, 21);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color12, 22);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color13, 23);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color14, 24);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color15, 25);
        // There is no color16 entry, so color17 takes slot 26, right after color15 at 25. Numbers
        // in id names do not line up with slot numbers from here on.
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color17, 26);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color18, 27);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color19, 28);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.color20, 29);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.sticker_color, 30);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.linear_colorEffect, 31);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.relativeShadowseekbar1, 32);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.seekShadowColor, 33);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.relativetextsizeseekbar, 34);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.textSizeSeekBar, 35);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.formatAllignment, 36);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.right_align, 37);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.center_align, 38);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.leftAlign, 39);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.bold, 40);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.underline, 41);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadowColorTextScroll, 42);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.linear_shadow_colorEffect_scrollView, 43);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.colorpicker_shadow, 44);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color1, 45);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color2, 46);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color3, 47);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color4, 48);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color5, 49);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color6, 50);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color7, 51);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color8, 52);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color9, 53);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color10, 54);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color11, 55);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color12, 56);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color13, 57);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color14, 58);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadow_color15, 59);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.fontTextScroll, 60);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.linear_font_scrollView, 61);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn1, 62);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn2, 63);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn3, 64);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn4, 65);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn5, 66);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn6, 67);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn7, 68);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn8, 69);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn9, 70);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn10, 71);
        // btn15 takes slot 72, between btn10 at 71 and btn12 at 73. The super call depends on
        // exactly this slot, so reordering entries here changes which button the base class
        // receives.
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn15, 72);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn12, 73);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn13, 74);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn14, 75);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn17, 76);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn18, 77);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn21, 78);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn22, 79);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn23, 80);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn24, 81);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn25, 82);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn26, 83);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn27, 84);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn28, 85);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn29, 86);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn30, 87);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn31, 88);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn32, 89);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn33, 90);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn34, 91);
        // btn19 comes last among the buttons, at slot 92, after btn34 at 91.
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.btn19, 92);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.linearModifytextButton, 93);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.fontalligment, 94);
        // The five label ids text1 to text5 alternate with the button ids they sit beside, taking
        // odd slots 95 to 103. The buttons textColors, textFont, textSize and shadowbtnID take the
        // even slots between them.
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.text1, 95);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.textColors, 96);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.text2, 97);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.textFont, 98);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.text3, 99);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.textSize, 100);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.text4, 101);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.shadowbtnID, 102);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.text5, 103);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.bottomlayout, 104);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.stickersbutton, 105);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.stickersText, 106);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.textstickersbutton, 107);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.textstickersText, 108);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.savebutton, 109);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.saveText, 110);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.watermarkdialoglayout, 111);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.info1, 112);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.cancelvideo, 113);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.watchvideo, 114);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.exit_layout, 115);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.banner_ad, 116);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.bannerAd, 117);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.info, 118);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.exit_buttons, 119);
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.yes, 120);
        // Highest slot in the table, 121. This is why mapBindings allocates 122 entries.
        VIEW_INDICES.put(com.dalladex.birdphotoeditor.R.id.no, 121);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    /**
     * Collects the views first, so the private constructor receives a fully filled array before
     * any cast runs.
     */
    public TextEditorBinding(View view) {
        // The mapping has to finish before the delegated constructor runs, because that
        // constructor reads slots directly as arguments to super.
        this(view, mapBindings(view));
    }

    /**
     * Takes the array filled by mapBindings and assigns each slot to a typed reference. Each cast
     * must match the real class of the view with that id in the layout. Otherwise construction
     * fails with a ClassCastException before the binding exists.
     */
    private TextEditorBinding(View view, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order. For example, the
        // first argument is slot 40, the bold button. Then come slot 62 (btn1), slot 71 (btn10),
        // and later slot 72 (btn15) after btn14 at 75. Slot 0, the only slot no id maps to, is
        // passed as a RelativeLayout.
        super(view, (ImageButton) bindings[40], (Button) bindings[62], (Button) bindings[71], (Button) bindings[73],
                (Button) bindings[74], (Button) bindings[75], (Button) bindings[72], (Button) bindings[76],
                (Button) bindings[77], (Button) bindings[92], (Button) bindings[63], (Button) bindings[78],
                (Button) bindings[79], (Button) bindings[80], (Button) bindings[81], (Button) bindings[82],
                (Button) bindings[83], (Button) bindings[84], (Button) bindings[85], (Button) bindings[86],
                (Button) bindings[64], (Button) bindings[87], (Button) bindings[88], (Button) bindings[89],
                (Button) bindings[90], (Button) bindings[91], (Button) bindings[65], (Button) bindings[66],
                (Button) bindings[67], (Button) bindings[68], (Button) bindings[69], (Button) bindings[70],
                (ImageButton) bindings[38], (HorizontalScrollView) bindings[8], (RelativeLayout) bindings[115],
                (HorizontalScrollView) bindings[60],
                (ImageButton) bindings[94], (LinearLayout) bindings[36], (ImageView) bindings[5],
                (ImageButton) bindings[39],
                (LinearLayout) bindings[93], (Button) bindings[121], (RelativeLayout) bindings[32],
                (RelativeLayout) bindings[34],
                (ImageButton) bindings[37], (RelativeLayout) bindings[4], (TextView) bindings[110],
                (ImageButton) bindings[109],
                (RelativeLayout) bindings[6], (SeekBar) bindings[33], (HorizontalScrollView) bindings[42],
                (ImageButton) bindings[102],
                (RelativeLayout) bindings[0], (TextView) bindings[106], (ImageButton) bindings[105],
                (TextView) bindings[95],
                (TextView) bindings[97], (TextView) bindings[99], (TextView) bindings[101], (TextView) bindings[103],
                (ImageButton) bindings[96], (ImageButton) bindings[98], (ImageButton) bindings[100],
                (SeekBar) bindings[35],
                (TextView) bindings[108], (ImageButton) bindings[107], (ImageButton) bindings[41],
                (Button) bindings[120]);

        AdView adView = (AdView) bindings[3];
        TextView banner_ad = (TextView) bindings[116];
        AdView bannerAd = (AdView) bindings[117];
        RelativeLayout bannerAdLayout = (RelativeLayout) bindings[1];
        LinearLayout bottomlayout = (LinearLayout) bindings[104];
        Button cancelvideo = (Button) bindings[113];
        CircleButton color10 = (CircleButton) bindings[20];
        CircleButton color11 = (CircleButton) bindings[21];
        CircleButton color12 = (CircleButton) bindings[22];
        CircleButton color13 = (CircleButton) bindings[23];
        CircleButton color14 = (CircleButton) bindings[24];
        CircleButton color15 = (CircleButton) bindings[25];
        CircleButton color17 = (CircleButton) bindings[26];
        CircleButton color18 = (CircleButton) bindings[27];
        CircleButton color19 = (CircleButton) bindings[28];
        CircleButton color1Indian_red = (CircleButton) bindings[11];
        CircleButton color2 = (CircleButton) bindings[12];
        CircleButton color20 = (CircleButton) bindings[29];
        CircleButton color3 = (CircleButton) bindings[13];
        CircleButton color4 = (CircleButton) bindings[14];
        CircleButton color5 = (CircleButton) bindings[15];
        CircleButton color6 = (CircleButton) bindings[16];
        CircleButton color7 = (CircleButton) bindings[17];
        CircleButton color8 = (CircleButton) bindings[18];
        CircleButton color9 = (CircleButton) bindings[19];
        CircleButton colorpickColortext = (CircleButton) bindings[10];
        CircleButton colorpickerShadow = (CircleButton) bindings[44];
        RelativeLayout exit_buttons = (RelativeLayout) bindings[119];
        TextView header = (TextView) bindings[2];
        TextView info = (TextView) bindings[118];
        TextView info1 = (TextView) bindings[112];
        LinearLayout linearColorEffect = (LinearLayout) bindings[31];
        LinearLayout linearColorEffectScrollView = (LinearLayout) bindings[9];
        LinearLayout linearFontScrollView = (LinearLayout) bindings[61];
        LinearLayout linearShadowColorEffectScrollView = (LinearLayout) bindings[43];
        RecyclerView recyclerviewStickers = (RecyclerView) bindings[7];
        CircleButton shadowColor1 = (CircleButton) bindings[45];
        CircleButton shadowColor10 = (CircleButton) bindings[54];
        CircleButton shadowColor11 = (CircleButton) bindings[55];
        CircleButton shadowColor12 = (CircleButton) bindings[56];
        CircleButton shadowColor13 = (CircleButton) bindings[57];
        CircleButton shadowColor14 = (CircleButton) bindings[58];
        CircleButton shadowColor15 = (CircleButton) bindings[59];
        CircleButton shadowColor2 = (CircleButton) bindings[46];
        CircleButton shadowColor3 = (CircleButton) bindings[47];
        CircleButton shadowColor4 = (CircleButton) bindings[48];
        CircleButton shadowColor5 = (CircleButton) bindings[49];
        CircleButton shadowColor6 = (CircleButton) bindings[50];
        CircleButton shadowColor7 = (CircleButton) bindings[51];
        CircleButton shadowColor8 = (CircleButton) bindings[52];
        CircleButton shadowColor9 = (CircleButton) bindings[53];
        HorizontalScrollView stickerColor = (HorizontalScrollView) bindings[30];
        Button watchvideo = (Button) bindings[114];
        RelativeLayout watermarkdialoglayout = (RelativeLayout) bindings[111];


        // Clears any tag on the root view that the base class holds, so no tag left from the
        // mapping pass stays on it.
        this.rootView.setTag(null);
        // Stores this binding on the passed view under the dataBinding tag key. Code that reads
        // that key from the view gets this instance back.
        view.setTag(com.dalladex.birdphotoeditor.R.id.dataBinding, this);

        // The flags are written under the same lock that executeBindings and hasPendingBindings
        // use. This keeps the write from racing a check on another thread.
        synchronized(this) {
            // A single bit is enough, since executeBindings only ever clears the whole value. It
            // also makes hasPendingBindings report true until that happens.
            mDirtyFlags = 0x1L;
        }
        // Runs only after the dirty bit is set, so a bind pass started by this request sees
        // pending work.
        requestRebind();
    }

    /**
     * Clears all pending flags under the same lock that hasPendingBindings reads them with, so a
     * concurrent check never sees a half-updated value.
     */
    @Override
    public final void executeBindings() {
        // Only clears the flags; it sets no view property. After this, hasPendingBindings returns
        // false until something writes a non-zero value again.
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    /**
     * Returns true while any flag bit is set. After construction the value is 0x1, so this stays
     * true until executeBindings runs.
     */
    @Override
    public final boolean hasPendingBindings() {
        // The read happens inside the lock, so it sees the latest value written by the constructor
        // or executeBindings.
        synchronized(this) {
            // Any non-zero value counts, including the initial -1 and the 0x1 set in the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags were zero, and returned after the lock is released.
        return false;
    }

    /**
     * Builds the slot array that the private constructor consumes, using VIEW_INDICES to decide
     * which view goes into which slot.
     */
    private static Object[] mapBindings(View view) {
        // Size 122 is the highest slot number, 121, plus one. A slot added to VIEW_INDICES above
        // 121 would need this size raised, or the array would be too short for it.
        Object[] bindings = new Object[122];
        // Fills the array in place, with VIEW_INDICES mapping each found view id to its slot.
        ViewDataBinding.mapBindings(view, bindings, VIEW_INDICES, true);
        // Returns the same array that was filled, with no copy made, so the constructor reads the
        // mapped views directly.
        return bindings;
    }
}
