/*
 * Immutable pair of a result text and an approval flag, both set once in the constructor and never
 * changed, since there are no setters.
 */
package br.com.welvanix.vistoriapro.bahia.model;

public class SocketResult {

    private String resultado;
    private boolean aprovado;

    public SocketResult(String resultado, boolean aprovado) {
        this.resultado = resultado;
        this.aprovado = aprovado;
    }

    public String getResultado() {
        return resultado;
    }

    public boolean isAprovado() {
        return aprovado;
    }
}
