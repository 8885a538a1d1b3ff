// Stand-in for the IconSwitch library (com.polyak.iconswitch), written from its callers.
package com.polyak.iconswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Two-icon switch: a tap moves the selection to the other icon and tells the listener. */
public class IconSwitch extends LinearLayout {

    public enum Checked {
        LEFT, RIGHT;

        Checked toggle() {
            return this == LEFT ? RIGHT : LEFT;
        }
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private static final float ALPHA_SELECIONADO = 1f;
    private static final float ALPHA_NAO_SELECIONADO = 0.35f;
    private static final int TAMANHO_MINIMO_DP = 48;

    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private Checked checked = Checked.LEFT;
    private CheckedChangeListener checkedChangeListener;

    /**
     * Unlike the IconSwitch library, which reads its icons, colours, icon size and default
     * selection from layout attributes, this stub hands attrs only to LinearLayout, so both icons
     * start empty and LEFT is selected first.
     */
    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        leftIcon = criarIcone(context);
        rightIcon = criarIcone(context);
        addView(leftIcon);
        addView(rightIcon);
        atualizarIcones();

        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(checked.toggle());
                if (checkedChangeListener != null)
                    checkedChangeListener.onCheckChanged(checked);
            }
        });
    }

    // Each side keeps a touchable size even before it gets a drawable.
    private ImageView criarIcone(Context context) {
        int minimo = Math.round(TAMANHO_MINIMO_DP * context.getResources().getDisplayMetrics().density);
        ImageView icone = new ImageView(context);
        icone.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        icone.setMinimumWidth(minimo);
        icone.setMinimumHeight(minimo);
        icone.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return icone;
    }

    // The selected side is drawn opaque, the other one faded.
    private void atualizarIcones() {
        leftIcon.setAlpha(checked == Checked.LEFT ? ALPHA_SELECIONADO : ALPHA_NAO_SELECIONADO);
        rightIcon.setAlpha(checked == Checked.RIGHT ? ALPHA_SELECIONADO : ALPHA_NAO_SELECIONADO);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public Checked getChecked() {
        return checked;
    }

    public void setChecked(Checked checked) {
        this.checked = checked;
        atualizarIcones();
    }
}
