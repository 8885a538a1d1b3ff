/*
 * Pairs a restriction code with a situation string and turns the code into a fixed Portuguese
 * label.
 */
package br.com.welvanix.vistoriapro.bahia.model;

public class ItemRestricao {

    private Integer CodRestricao;
    private String Situacao;

    public ItemRestricao(Integer codRestricao, String situacao) {
        CodRestricao = codRestricao;
        Situacao = situacao;
    }

    public Integer getCodRestricao() {
        return CodRestricao;
    }

    public void setCodRestricao(Integer codRestricao) {
        CodRestricao = codRestricao;
    }

    /**
     * The switch unboxes the Integer, so a null code throws NullPointerException. Codes 1 to 3 map
     * to fixed labels, and any other number, for example 7, falls to the "not registered" text.
     */
    public String getDescricao() {
        switch (getCodRestricao()) {
            case 1:
                return "Roubo/Furto";
            case 2:
                return "Indicação de Clonagem";
            case 3:
                return "Necessário reclassificar";
            default:
                return "Restrição não cadastrada";
        }
    }


    public String getSituacao() {
        return Situacao;
    }

    public void setSituacao(String situacao) {
        Situacao = situacao;
    }
}
