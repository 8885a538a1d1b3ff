package br.com.welvanix.vistoriapro.bahia.model;

/**
 * Video category of a modality (JSON in ModalidadeMovel.categoriasVideo); sorts by Ordem.
 */
public class CategoriaVideo implements Comparable<CategoriaVideo> {

    private int Id;
    private String Descricao;
    private int Ordem;

    public int getId() {
        return Id;
    }

    public String getDescricao() {
        return Descricao;
    }

    @Override
    public int compareTo(CategoriaVideo outra) {
        return Integer.compare(Ordem, outra.Ordem);
    }
}
