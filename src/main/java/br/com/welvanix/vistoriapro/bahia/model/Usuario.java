/*
 * User account data: login, password, name, CypherLogin, an ExpiraVistoria flag and thumbnail
 * bytes, plus the public UsuarioEmpresas list. Because the class is Serializable, every field goes
 * into its serialized form, including the password and the image bytes. saveMiniaturaUsuario
 * clears the thumbnail path and writes the stored bytes to a file. The static getMiniaturaUsuario
 * decodes whatever file sits at the thumbnail path into a Bitmap and does not depend on any
 * instance.
 */
package br.com.welvanix.vistoriapro.bahia.model;

import android.graphics.Bitmap;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;
import br.com.welvanix.vistoriapro.bahia.util.GetPath;

import com.glidebitmappool.GlideBitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class Usuario implements Serializable {

    private String Senha;
    private String Login;
    private String Nome;
    private String CypherLogin;
    private boolean ExpiraVistoria;
    private byte[] ImagemUsuarioMiniatura;

    public List<EmpresaUsuario> UsuarioEmpresas;

    /**
     * The password is stored through setPassword, which only forwards to setSenha.
     */
    public Usuario(String login, String password) {
        this.setLogin(login);
        this.setPassword(password);
    }

    public Usuario() {

    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        this.Login = login;
    }

    public void setPassword(String password) {
        this.setSenha(password);
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        this.Senha = senha;
    }

    public String getNome() {
        return Nome;
    }

    public String getCypherLogin() {
        return CypherLogin;
    }

    public void setCypherLogin(String cypherLogin) {
        this.CypherLogin = cypherLogin;
    }

    public byte[] getImagemUsuarioMiniatura() {
        return ImagemUsuarioMiniatura;
    }

    /**
     * The file at the thumbnail path is deleted first, so a user without image bytes leaves no
     * thumbnail there. When bytes exist, they are written to imagemUsuario.jpg under the app path,
     * overwriting any earlier file. Write errors are printed and swallowed, so the caller gets no
     * signal of failure.
     */
    public void saveMiniaturaUsuario(ApplicationContext appContext) {
        File fileImagemUsuario = new File(GetPath.getVistoriaProImagemUsuarioMiniatura(), "");
        if (fileImagemUsuario.exists()) {
            fileImagemUsuario.delete();
        }
        if (getImagemUsuarioMiniatura() != null) {

            File file = new File(GetPath.getVistoriaProPath(appContext) + "imagemUsuario.jpg");
            // try-with-resources closes the stream even when write throws.
            try (FileOutputStream out = new FileOutputStream(file.getPath())) {
                out.write(getImagemUsuarioMiniatura());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getMiniaturaUsuario() {
        Bitmap bitmap = null;

        File fileImagemUsuario = new File(GetPath.getVistoriaProImagemUsuarioMiniatura(), "");
        // length() returns 0 both for a missing file and for an empty one, so either case skips
        // decoding and the method returns null.
        if (fileImagemUsuario.length() > 0) {
            bitmap = GlideBitmapFactory.decodeFile(fileImagemUsuario.getAbsolutePath());
        }

        if (bitmap == null) return null;

        return bitmap;
    }

    public boolean isExpiraVistoria() {
        return ExpiraVistoria;
    }

    @Override
    public String toString() {
        // Only Login and CypherLogin are printed; Senha and the image bytes are left out.
        return "Usuario{" +
                "Login='" + Login + '\'' +
                ", CypherLogin='" + CypherLogin + '\'' +
                '}';
    }
}
