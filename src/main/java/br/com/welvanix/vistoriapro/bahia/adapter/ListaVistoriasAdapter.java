/*
 * Lists inspections in a RecyclerView, showing plate, chassis, service order, start date, package
 * size, send progress and a status badge, and narrows them by typed text. Two lists are kept.
 * mOriginalListVistorias is the full set that filtering searches, and mVistorias is what is
 * displayed, which publishResults rewrites in place and removeItem trims. onBindViewHolder stores
 * the bound inspection in mVistoria, and changeStatus and createAlert read that field, so they
 * only give correct results right after it is set for the same row. The badge shows the stored
 * status, or an alert when an inspection is older than the configured maximum and is neither
 * sending nor sent.
 */
package br.com.welvanix.vistoriapro.bahia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.enumerators.StatusVistoriaEnum;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoria;
import br.com.welvanix.vistoriapro.bahia.persistence.DAOVistoriaTipoVeiculo;
import br.com.welvanix.vistoriapro.bahia.util.ConfiguracoesUtil;
import br.com.welvanix.vistoriapro.bahia.util.TextUtil;
import br.com.welvanix.vistoriapro.bahia.viewHolder.VistoriaItemHolder;
import br.com.vistoriapro.db.Foto;
import br.com.vistoriapro.db.ModalidadeMovel;
import br.com.vistoriapro.db.Vistoria;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListaVistoriasAdapter extends RecyclerView.Adapter<VistoriaItemHolder> implements Filterable {


    private final int MILLI_TO_HOUR = 60 * 60 * 1000;

    /**
     * A separate copy, so that publishResults can clear the displayed list without losing
     * inspections that a later, wider filter must find again.
     */
    private List<Vistoria> mOriginalListVistorias;

    /**
     * mVistorias keeps the caller's list itself, so filtering and removeItem also change that
     * list. The method does not notify the adapter.
     */
    public void setVistorias(List<Vistoria> vistorias) {
        this.mVistorias = vistorias;
        this.mOriginalListVistorias = new ArrayList<>(vistorias);
    }

    private List<Vistoria> mVistorias;

    private Context context;

    /**
     * Scratch field holding the inspection being bound. It is overwritten on every
     * onBindViewHolder call.
     */
    private Vistoria mVistoria;

    private SharedPreferences sharedPreferences;

    private ModalidadeMovel mModalidadeMovel;

    private boolean isDarkAtivo;

    private ApplicationContext appCtx;

    public ListaVistoriasAdapter(Context context, ApplicationContext appCtx, List<Vistoria> vistorias, SharedPreferences sharedPreferences, ModalidadeMovel modalidade, boolean isDarkAtivo){
        setVistorias(vistorias);
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.mModalidadeMovel = modalidade;
        this.isDarkAtivo = isDarkAtivo;
        this.appCtx = appCtx;
    }

    @Override
    public VistoriaItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApplicationContext.getComponent().inject(this);
        View itemVistoria = LayoutInflater.from(context)
                .inflate(R.layout.layout_listview_vistorias_itens,parent, false);
        // The holder receives this adapter and the preferences, so its own handlers can call back
        // into the adapter.
        VistoriaItemHolder mViewHolder = new VistoriaItemHolder(appCtx,itemVistoria, this,sharedPreferences, isDarkAtivo);
        // Colours are set once per holder at creation. isDarkAtivo is fixed for the adapter's
        // lifetime, so recycled holders never need them reset.
        if(isDarkAtivo){
            mViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
            mViewHolder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
            mViewHolder.lblItemPlaca.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.txtPlaca.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.lblItemChassi.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.txtChassi.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.lblItemOrdemServico.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.txtOS.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.lblDataVistoria.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.txtDataVistoria.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.textView7.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.txtTamanhoPacote.setTextColor(context.getResources().getColor(R.color.greyLight));
            mViewHolder.hiddenId.setTextColor(context.getResources().getColor(R.color.greyLight));
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(VistoriaItemHolder holder, int position) {
        holder.position = position;
        mVistoria = mVistorias.get(position);

        //Preenche o ID ao popular a listagem
        holder.hiddenId.setText(String.valueOf(mVistoria.getId()));

        //Preenche a listagem
        holder.txtPlaca.setText(mVistoria.getPlaca());
        holder.txtChassi.setText(mVistoria.getChassi());
        TextUtil.esconderVazio(mVistoria.getChassi(), holder.txtChassi, holder.lblItemChassi, View.INVISIBLE);
        holder.txtOS.setText(mVistoria.getOS());
        // Both views are set on every bind because holders are recycled. INVISIBLE keeps their
        // space, so rows without an OS do not shift the layout.
        if(mVistoria.getOS().isEmpty()){
            holder.txtTituloOs.setVisibility(View.INVISIBLE);
            holder.txtOS.setVisibility(View.INVISIBLE);
        } else {
            holder.txtTituloOs.setVisibility(View.VISIBLE);
            holder.txtOS.setVisibility(View.VISIBLE);
        }
        holder.tipoVistoria = mVistoria.getTipoVistoria();
        Date dateVistoria = mVistoria.getDataInicio();
        holder.txtDataVistoria.setText(DateFormat.format("dd/MM HH:mm", dateVistoria).toString());
        // All three action buttons are reset on each bind, and changeStatus then shows only those
        // the status calls for. Without this reset, a recycled row would keep another inspection's
        // buttons.
        holder.btnListaErros.setVisibility(View.INVISIBLE);
        holder.btnResendVistoria.setVisibility(View.INVISIBLE);
        holder.btnCancelar.setVisibility(View.INVISIBLE);
        // A null size counts as zero. The value is a double, so 12.5 shows as "12.5 kb" and null
        // as "0.0 kb".
        double tamanhoPacote = mVistoria.getTamanhoPacote() != null ?  mVistoria.getTamanhoPacote() : 0;
        holder.txtTamanhoPacote.setText(tamanhoPacote + " kb");
        // A progress of exactly 0 shows an indeterminate bar. A null progress or any other value
        // gives a determinate bar, with null drawn as 0.
        if(mVistoria.getProgressoEnvio() != null && mVistoria.getProgressoEnvio() == 0) {
            holder.progressEnvioVistoria.setIndeterminate(true);
        }
        else
        {
            holder.progressEnvioVistoria.setIndeterminate(false);
            holder.progressEnvioVistoria.setProgress(mVistoria.getProgressoEnvio() != null ? mVistoria.getProgressoEnvio() : 0);
        }

        // && binds tighter than ||, so the bar is hidden when progress is exactly 100 or the
        // status is not ENVIANDO. It is visible only while sending and below 100.
        if(mVistoria.getProgressoEnvio() != null && mVistoria.getProgressoEnvio() == 100 ||mVistoria.getStatus()!= StatusVistoriaEnum.ENVIANDO.getValue())
        {
            holder.progressEnvioVistoria.setVisibility(View.INVISIBLE);

        } else {
            holder.progressEnvioVistoria.setVisibility(View.VISIBLE);
        }

        //Calcula a diferença em minutos
        Date datehoraAtual = new Date();
        // Elapsed minutes since the start date, truncated by integer division. For example,
        // 5,430,000 ms divided by 60,000 gives 90.
        int diffInMinutes = (int) ((datehoraAtual.getTime() - dateVistoria.getTime()) / DateUtils.MINUTE_IN_MILLIS);

        //Seta o status da Vistoria como pronta ou com alerta (Vermelho)
        StatusVistoriaEnum status = StatusVistoriaEnum.getFromInt(mVistoria.getStatus());
        //Verifica se a diferença supera o parametro de tempo máximo para vistoria ser considerada pronta, se sim
        //Exibe um alerta, se não, exibe a vistoria como pronta.
        if(diffInMinutes >= Integer.valueOf(new ConfiguracoesUtil().getTempoMaximo(mVistoria)) && status != StatusVistoriaEnum.ENVIADA && status != StatusVistoriaEnum.ENVIANDO) {
           // Reached when the age is at least the configured maximum and the status is neither
           // ENVIADA nor ENVIANDO. For example, with a maximum of 60, a PRONTA inspection started
           // 90 minutes ago shows ALERTA instead of PRONTA.
           createAlert(holder);
        }else{
            changeStatus(holder);
        }
    }

    @Override
    public int getItemCount() {
        return mVistorias.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Matching is a case-insensitive substring test on plate, then chassis, then OS.
                // The else-if chain adds each inspection at most once, so "abc" matches a plate of
                // "ABC1D23" a single time even if the chassis also matches. An empty pattern
                // returns the full original list.
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                if (filterPattern != null && filterPattern.toString().length() > 0){
                    List<Vistoria> filteredList = new ArrayList<>();
                    for(Vistoria vistoria : getOriginalListVistorias()){
                        if(vistoria.getPlaca().toString().toLowerCase().contains(filterPattern)){
                            filteredList.add(vistoria);
                        }else if(vistoria.getChassi().toString().toLowerCase().contains(filterPattern)){
                            filteredList.add(vistoria);
                        }else if (vistoria.getOS().toString().toLowerCase().contains(filterPattern)){
                            filteredList.add(vistoria);
                        }
                    }
                    results.values = filteredList;
                    results.count = filteredList.size();
                }else{
                    // Passes the original list itself. This works because publishResults only
                    // reads from it after clearing mVistorias, which is a different list object.
                    results.values = getOriginalListVistorias();
                    results.count = getOriginalListVistorias().size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Refills the displayed list in place rather than replacing it, so the caller's
                // list reference stays valid and mirrors the filter.
                mVistorias.clear();
                for(Vistoria vistoria : (List<Vistoria>)results.values){
                    mVistorias.add(vistoria);
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Maps the stored status to a label, a background colour and an icon. ENVIANDO also shows
     * cancel, ENVIADA shows resend, and ERRO and CANCELADA show the error list and resend, copying
     * the send error into the holder.
     */
    private void changeStatus(VistoriaItemHolder holder) {
        switch (StatusVistoriaEnum.getFromInt(mVistoria.getStatus())) {
            case INCOMPLETA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.INCOMPLETA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_pendente));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_pending, 0, 0, 0);
               break;
            case PRONTA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.PRONTA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_pendente));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
                break;
            case ENVIANDO:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ENVIANDO.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_pendente));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_forward, 0, 0, 0);
                holder.btnCancelar.setVisibility(View.VISIBLE);
                break;
            case ENVIADA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ENVIADA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_enviada));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_sucess_send, 0, 0, 0);
                holder.btnResendVistoria.setVisibility(View.VISIBLE);
                break;
            case ERRO:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ERRO.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_erro));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
                holder.btnListaErros.setVisibility(View.VISIBLE);
                holder.erroEnvio = mVistoria.getErroEnvioVistoriaMovel();
                holder.btnResendVistoria.setVisibility(View.VISIBLE);
                break;
            case CANCELADA:
                holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.CANCELADA.toString());
                holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_erro));
                holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
                holder.btnListaErros.setVisibility(View.VISIBLE);
                holder.erroEnvio = mVistoria.getErroEnvioVistoriaMovel();
                holder.btnResendVistoria.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Uses GONE for the error-list and resend buttons, so unlike the INVISIBLE reset they give up
     * their space on alert rows.
     */
    private void createAlert(VistoriaItemHolder holder) {
        holder.lblVistoriaEnviada.setText(StatusVistoriaEnum.ALERTA.toString());
        holder.statusVistoriaContainer.setBackgroundColor(context.getResources().getColor(R.color.status_erro));
        holder.lblVistoriaEnviada.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_not_send, 0, 0, 0);
        holder.btnListaErros.setVisibility(View.GONE);
        holder.erroEnvio = mVistoria.getErroEnvioVistoriaMovel();
        holder.btnResendVistoria.setVisibility(View.GONE);
    }

    public List<Vistoria> getOriginalListVistorias() {
        return mOriginalListVistorias;
    }


    /**
     * Deletes the inspection's database rows and folder first, then both list entries. The
     * original list is searched by object, using the item at position before that index is removed
     * from mVistorias. Reversing the two removals would remove the wrong element from the original
     * list. The vistoria argument drives only the deletions.
     */
    public void removeItem(Vistoria vistoria, int position) {
        // remove your item from data base
        DAOVistoria.getInstace(context).excluirVistoria(vistoria);
        DAOVistoriaTipoVeiculo.getInstace(context).delete(vistoria);
        Foto.deleteVistoriaFolder(vistoria,appCtx);
        mOriginalListVistorias.remove(mVistorias.get(position)); // from the list every filter searches
        mVistorias.remove(position); // remove the item from list
        notifyItemRemoved(position); // notify the adapter about the removed item
    }

}
