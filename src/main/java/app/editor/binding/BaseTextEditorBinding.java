/*
 * Holds direct references to the editor screen's views as public final fields, each set once by
 * the constructor from arguments a subclass supplies, with the inflated root handed to
 * ViewDataBinding. Nothing here looks up, checks or changes a view. Code using the binding reads
 * the fields directly, so a renamed or retyped field must change together with the subclass call
 * and every reader.
 */
package app.editor.binding;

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

/**
 * Base class that the databinding compiler generates for activity_sticker_text: one field per view
 * that the screen reads, in the order of the layout ids. TextEditorBinding passes the views.
 */
public abstract class BaseTextEditorBinding extends ViewDataBinding {

    /**
     * Every field is final, so the view object each one names is fixed for the whole life of the
     * binding; only the state of those views can change.
     */
    public final ImageButton boldIcon;
    /**
     * The numbered Button fields run from btn1 to btn34 without btn11, btn16 or btn20, 31 in all.
     * They sort as text, so btn10 comes before btn2, and the constructor keeps the same order.
     */
    public final Button btn1;
    public final Button btn10;
    public final Button btn12;
    public final Button btn13;
    public final Button btn14;
    public final Button btn15;
    public final Button btn17;
    public final Button btn18;
    public final Button btn19;
    public final Button btn2;
    public final Button btn21;
    public final Button btn22;
    public final Button btn23;
    public final Button btn24;
    public final Button btn25;
    public final Button btn26;
    public final Button btn27;
    public final Button btn28;
    public final Button btn29;
    public final Button btn3;
    public final Button btn30;
    public final Button btn31;
    public final Button btn32;
    public final Button btn33;
    public final Button btn34;
    public final Button btn4;
    public final Button btn5;
    public final Button btn6;
    public final Button btn7;
    public final Button btn8;
    public final Button btn9;
    public final ImageButton alignCenterIcon;
    /**
     * colorPanel, fontPanel and shadowColorPanel are the only HorizontalScrollView fields, so only
     * their content can scroll sideways.
     */
    public final HorizontalScrollView colorPanel;
    public final RelativeLayout exitLayout;
    public final HorizontalScrollView fontPanel;
    /**
     * The five tabs, format, colour, font, size and shadow, each have an ImageButton icon field
     * and a TextView label field, declared apart from one another.
     */
    public final ImageButton formatTabIcon;
    public final LinearLayout formatPanel;
    public final ImageView mainImage;
    public final ImageButton alignLeftIcon;
    public final LinearLayout textPanel;
    public final Button noButton;
    public final RelativeLayout shadowSeekPanel;
    public final RelativeLayout textSizePanel;
    public final ImageButton alignRightIcon;
    public final RelativeLayout touchLayer;
    public final TextView saveLabel;
    public final ImageButton saveIcon;
    public final RelativeLayout stickerPanel;
    /**
     * shadowSeekBar and textSizeSeekBar are the two SeekBar fields; each has a RelativeLayout
     * field of matching name, shadowSeekPanel and textSizePanel.
     */
    public final SeekBar shadowSeekBar;
    public final HorizontalScrollView shadowColorPanel;
    public final ImageButton shadowTabIcon;
    public final RelativeLayout screenRoot;
    public final TextView stickerLabel;
    public final ImageButton stickerIcon;
    public final TextView formatTabLabel;
    public final TextView colorTabLabel;
    public final TextView fontTabLabel;
    public final TextView sizeTabLabel;
    public final TextView shadowTabLabel;
    public final ImageButton colorTabIcon;
    public final ImageButton fontTabIcon;
    public final ImageButton sizeTabIcon;
    public final SeekBar textSizeSeekBar;
    public final TextView addTextLabel;
    public final ImageButton addTextIcon;
    public final ImageButton underlineIcon;
    /**
     * yesButton and noButton are the only Button fields outside the numbered set.
     */
    public final Button yesButton;

    /**
     * Arguments bind by position, not by name, and many share a type. Swapping two Button or two
     * ImageButton arguments still compiles but fastens each field to the other view, so the
     * subclass must pass the views in exactly this order.
     */
    protected BaseTextEditorBinding(View root,
            ImageButton boldIcon,
            Button btn1,
            Button btn10,
            Button btn12,
            Button btn13,
            Button btn14,
            Button btn15,
            Button btn17,
            Button btn18,
            Button btn19,
            Button btn2,
            Button btn21,
            Button btn22,
            Button btn23,
            Button btn24,
            Button btn25,
            Button btn26,
            Button btn27,
            Button btn28,
            Button btn29,
            Button btn3,
            Button btn30,
            Button btn31,
            Button btn32,
            Button btn33,
            Button btn34,
            Button btn4,
            Button btn5,
            Button btn6,
            Button btn7,
            Button btn8,
            Button btn9,
            ImageButton alignCenterIcon,
            HorizontalScrollView colorPanel,
            RelativeLayout exitLayout,
            HorizontalScrollView fontPanel,
            ImageButton formatTabIcon,
            LinearLayout formatPanel,
            ImageView mainImage,
            ImageButton alignLeftIcon,
            LinearLayout textPanel,
            Button noButton,
            RelativeLayout shadowSeekPanel,
            RelativeLayout textSizePanel,
            ImageButton alignRightIcon,
            RelativeLayout touchLayer,
            TextView saveLabel,
            ImageButton saveIcon,
            RelativeLayout stickerPanel,
            SeekBar shadowSeekBar,
            HorizontalScrollView shadowColorPanel,
            ImageButton shadowTabIcon,
            RelativeLayout screenRoot,
            TextView stickerLabel,
            ImageButton stickerIcon,
            TextView formatTabLabel,
            TextView colorTabLabel,
            TextView fontTabLabel,
            TextView sizeTabLabel,
            TextView shadowTabLabel,
            ImageButton colorTabIcon,
            ImageButton fontTabIcon,
            ImageButton sizeTabIcon,
            SeekBar textSizeSeekBar,
            TextView addTextLabel,
            ImageButton addTextIcon,
            ImageButton underlineIcon,
            Button yesButton) {
        // ViewDataBinding keeps the root as the view the binding stands for, and getRoot() returns
        // it later.
        super(root);
        // These are plain stores with no null check, so a null argument stays null in its field
        // and fails only when a reader uses it.
        this.boldIcon = boldIcon;
        this.btn1 = btn1;
        this.btn10 = btn10;
        this.btn12 = btn12;
        this.btn13 = btn13;
        this.btn14 = btn14;
        this.btn15 = btn15;
        this.btn17 = btn17;
        this.btn18 = btn18;
        this.btn19 = btn19;
        this.btn2 = btn2;
        this.btn21 = btn21;
        this.btn22 = btn22;
        this.btn23 = btn23;
        this.btn24 = btn24;
        this.btn25 = btn25;
        this.btn26 = btn26;
        this.btn27 = btn27;
        this.btn28 = btn28;
        this.btn29 = btn29;
        this.btn3 = btn3;
        this.btn30 = btn30;
        this.btn31 = btn31;
        this.btn32 = btn32;
        this.btn33 = btn33;
        this.btn34 = btn34;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.alignCenterIcon = alignCenterIcon;
        this.colorPanel = colorPanel;
        this.exitLayout = exitLayout;
        this.fontPanel = fontPanel;
        this.formatTabIcon = formatTabIcon;
        this.formatPanel = formatPanel;
        this.mainImage = mainImage;
        this.alignLeftIcon = alignLeftIcon;
        this.textPanel = textPanel;
        this.noButton = noButton;
        this.shadowSeekPanel = shadowSeekPanel;
        this.textSizePanel = textSizePanel;
        this.alignRightIcon = alignRightIcon;
        this.touchLayer = touchLayer;
        this.saveLabel = saveLabel;
        this.saveIcon = saveIcon;
        this.stickerPanel = stickerPanel;
        this.shadowSeekBar = shadowSeekBar;
        this.shadowColorPanel = shadowColorPanel;
        this.shadowTabIcon = shadowTabIcon;
        this.screenRoot = screenRoot;
        this.stickerLabel = stickerLabel;
        this.stickerIcon = stickerIcon;
        this.formatTabLabel = formatTabLabel;
        this.colorTabLabel = colorTabLabel;
        this.fontTabLabel = fontTabLabel;
        this.sizeTabLabel = sizeTabLabel;
        this.shadowTabLabel = shadowTabLabel;
        this.colorTabIcon = colorTabIcon;
        this.fontTabIcon = fontTabIcon;
        this.sizeTabIcon = sizeTabIcon;
        this.textSizeSeekBar = textSizeSeekBar;
        this.addTextLabel = addTextLabel;
        this.addTextIcon = addTextIcon;
        this.underlineIcon = underlineIcon;
        this.yesButton = yesButton;
    }
}
