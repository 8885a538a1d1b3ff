/*
 * Binds one row of the inspections list and handles its actions. The adapter fills the public view
 * fields and writes position, tipoVistoria, erroEnvio and the inspection id, which goes into
 * hiddenId. Each action reloads the inspection from DAOVistoria by that id, so it works on stored
 * data rather than on the texts shown in the row. Resend starts a DAOFTP send with an
 * EnvioVistoriaListener, cancel marks the record CANCELADA, and delete asks for confirmation
 * before the adapter removes the row. After resend or cancel, the adapter is told to redraw the
 * row at its current position.
 */
package br.com.welvanix.vistoriapro.bahia.viewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.activity.ActivityTabsVistoria;
import br.com.welvanix.vistoriapro.bahia.adapter.ListaVistoriasAdapter;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOFTP;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.util.DialogHelper;
import br.com.welvanix.vistoriapro.bahia.util.EnvioVistoriaListener;
import br.com.welvanix.vistoriapro.bahia.util.VistoriaUtil;
import br.com.vistoriapro.db.Vistoria;

/**
 * One row of the inspections list (layout_listview_vistorias_itens): the adapter fills the fields;
 * the row's buttons resend, cancel, show the send error, delete, and a tap opens the tabs.
 */
public class VistoriaItemHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public View relativeLayout;
    public TextView lblItemPlaca;
    public TextView txtPlaca;
    public TextView lblItemChassi;
    public TextView txtChassi;
    public TextView lblItemOrdemServico;
    public TextView txtOS;
    public TextView lblDataVistoria;
    public TextView txtDataVistoria;
    public TextView textView7;
    public TextView txtTamanhoPacote;
    public TextView hiddenId;
    public TextView lblVistoriaEnviada;
    public View txtTituloOs;
    public View btnListaErros;
    public View btnResendVistoria;
    public View btnCancelar;
    public ProgressBar progressEnvioVistoria;
    public View statusVistoriaContainer;

    /**
     * Position written by the adapter; used only when RecyclerView reports no binding position.
     */
    public int position;
    public Integer tipoVistoria;
    /**
     * Text shown by the errors button; filled in by the adapter.
     */
    public String erroEnvio;

    private final ApplicationContext appCtx;
    private final ListaVistoriasAdapter adapter;
    private final SharedPreferences sharedPreferences;
    /**
     * Theme flag passed to DialogHelper for both the errors dialog and the delete dialog.
     */
    private final boolean isDark;

    /**
     * Listeners are attached once and read hiddenId and erroEnvio only when clicked, so a recycled
     * holder acts on whichever inspection was bound to it last.
     */
    public VistoriaItemHolder(ApplicationContext appCtx, View itemView, ListaVistoriasAdapter adapter, SharedPreferences sharedPreferences, boolean isDark) {
        super(itemView);
        this.appCtx = appCtx;
        this.adapter = adapter;
        this.sharedPreferences = sharedPreferences;
        this.isDark = isDark;

        // The row's root view must be a CardView, or this cast throws.
        cardView = (CardView) itemView;
        relativeLayout = itemView.findViewById(R.id.relativeLayout);
        lblItemPlaca = itemView.findViewById(R.id.lblItemPlaca);
        txtPlaca = itemView.findViewById(R.id.txtPlaca);
        lblItemChassi = itemView.findViewById(R.id.lblItemChassi);
        txtChassi = itemView.findViewById(R.id.txtChassi);
        lblItemOrdemServico = itemView.findViewById(R.id.lblItemOrdemServico);
        txtOS = itemView.findViewById(R.id.txtOS);
        lblDataVistoria = itemView.findViewById(R.id.lblDataVistoria);
        txtDataVistoria = itemView.findViewById(R.id.txtDataVistoria);
        textView7 = itemView.findViewById(R.id.textView7);
        txtTamanhoPacote = itemView.findViewById(R.id.txtTamanhoPacote);
        hiddenId = itemView.findViewById(R.id.hiddenId);
        lblVistoriaEnviada = itemView.findViewById(R.id.lblVistoriaEnviada);
        txtTituloOs = itemView.findViewById(R.id.txtTituloOs);
        btnListaErros = itemView.findViewById(R.id.btnListaErros);
        btnResendVistoria = itemView.findViewById(R.id.btnResendVistoria);
        btnCancelar = itemView.findViewById(R.id.btnCancelar);
        progressEnvioVistoria = itemView.findViewById(R.id.progressEnvioVistoria);
        statusVistoriaContainer = itemView.findViewById(R.id.statusVistoriaContainer);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirVistoria();
            }
        });
        btnResendVistoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reenviarVistoria();
            }
        });
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelarVistoria();
            }
        });
        btnListaErros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogHelper(itemView.getContext(), isDark)
                        .getBuilder(itemView.getContext().getString(R.string.screens_titulo_erros_envio), erroEnvio)
                        .setPositiveButton(itemView.getContext().getString(R.string.util_btn_ok), null)
                        .show();
            }
        });
        // The delete button is looked up only here and is not kept as a field.
        itemView.findViewById(R.id.btnExcluir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmarExclusao();
            }
        });
    }

    /**
     * The row's inspection, read by the id the adapter wrote into hiddenId.
     */
    private Vistoria getVistoria() {
        // hiddenId must hold a number that parses as a long; empty text throws
        // NumberFormatException.
        return DAOVistoria.getInstace(appCtx).buscarVistoriaPorID(Long.parseLong(hiddenId.getText().toString()));
    }

    /**
     * Where the row is now; after a removal the bound position of the rows below is stale.
     */
    private int getPosicaoAtual() {
        // For example, after row 2 is deleted, a holder bound at 5 now reports 4, while the stored
        // position still says 5; the stored value is used only when the result is NO_POSITION.
        int posicao = getBindingAdapterPosition();
        return posicao != RecyclerView.NO_POSITION ? posicao : position;
    }

    private void abrirVistoria() {
        Context context = itemView.getContext();
        Intent intent = new Intent(context, ActivityTabsVistoria.class);
        // The tabs screen receives the inspection id as the long extra "codVistoria".
        intent.putExtra("codVistoria", Long.parseLong(hiddenId.getText().toString()));
        context.startActivity(intent);
    }

    private void reenviarVistoria() {
        Vistoria vistoria = getVistoria();
        // The flag is raised before the send is queued, and this method never clears it.
        VistoriaUtil.setEnviandoVistoria(sharedPreferences, true);
        new DAOFTP(appCtx, sharedPreferences).enviarVistoria(vistoria, new EnvioVistoriaListener(appCtx, vistoria));
        // The row is redrawn as soon as the send is started, without waiting for its result.
        adapter.notifyItemChanged(getPosicaoAtual());
    }

    /**
     * A running send checks this message before each step and stops with 407.
     */
    private void cancelarVistoria() {
        Vistoria vistoria = getVistoria();
        // Message and status are saved together; a later NotificacaoStatus call with ENVIANDO
        // clears this message again.
        vistoria.setErroEnvioVistoriaMovel("Vistoria cancelada pelo usuário");
        vistoria.setStatus(StatusVistoriaEnum.CANCELADA.getValue());
        // Saved at once, so the stored record carries the cancellation before the row is redrawn.
        DAOVistoria.getInstace(appCtx).edit(vistoria);
        adapter.notifyItemChanged(getPosicaoAtual());
    }

    private void confirmarExclusao() {
        final Context context = itemView.getContext();
        new DialogHelper(context, isDark)
                .getBuilder(context.getString(R.string.screens_titulo_excluir),
                        context.getString(R.string.screens_msg_excluir, txtPlaca.getText().length() > 0 ? txtPlaca.getText() : txtChassi.getText()))
                .setPositiveButton(context.getString(R.string.screens_btn_sim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The inspection and the position are read when Yes is tapped, not when
                        // the dialog opened, so a row that moved in the meantime is still removed
                        // at its current index.
                        adapter.removeItem(getVistoria(), getPosicaoAtual());
                    }
                })
                .setNegativeButton(context.getString(R.string.screens_btn_nao), null)
                .show();
    }
}
