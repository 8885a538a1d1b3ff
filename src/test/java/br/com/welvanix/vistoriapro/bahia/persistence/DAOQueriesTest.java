/*
 * Checks the photo, blacklist, DETRAN authorisation and camera DAO queries against rows each test
 * inserts through the same DAO singletons. setUp runs resetSingletons from TestSupport first, and
 * every assertion checks that an update or count reaches only the rows it matches.
 */
package br.com.welvanix.vistoriapro.bahia.persistence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import br.com.vistoriapro.db.AutorizacaoDetran;
import br.com.vistoriapro.db.BlackList;
import br.com.vistoriapro.db.Foto;
import br.com.welvanix.vistoriapro.bahia.model.Camera;
import br.com.welvanix.vistoriapro.bahia.model.ServiceModel.FotoModel;

import static br.com.welvanix.vistoriapro.bahia.TestSupport.*;
import static org.junit.Assert.*;

/** The DAOs' own queries on rows the test stores. */
@RunWith(RobolectricTestRunner.class)
public class DAOQueriesTest {

    @Before
    public void setUp() {
        resetSingletons();
    }

    /**
     * Returns the inserted object itself; the tests read getId() from it, so they rely on insert
     * filling in the generated key.
     */
    private Foto foto(long vistoria, int categoria, boolean enviada) {
        Foto f = new Foto();
        f.setCodVistoria(vistoria);
        f.setCodCategoria(categoria);
        f.setEnviada(enviada);
        DAOFoto.getInstace(app()).insert(f);
        return f;
    }

    @Test
    public void fotoQueriesTouchOnlyTheirRows() {
        DAOFoto dao = DAOFoto.getInstace(app());
        // Only a and b pair inspection 1 with category 31, so the bulk update below must reach
        // just those two while c (category 2) and d (inspection 2) stay unsent.
        Foto a = foto(1, 31, false), b = foto(1, 31, false), c = foto(1, 2, false), d = foto(2, 31, false);
        assertEquals(3, dao.buscarFotosPorIdVistoria(1).size());
        assertTrue(dao.buscarFotosPorIdVistoria(9).isEmpty());
        assertNull(dao.buscarFotosPorIdFoto(99));
        dao.editSituacaoEnvioFotosExtrasByIdVistoria(1, 1);
        assertTrue(dao.buscarFotosPorIdFoto(a.getId()).getEnviada() && dao.buscarFotosPorIdFoto(b.getId()).getEnviada());
        assertFalse(dao.buscarFotosPorIdFoto(c.getId()).getEnviada() || dao.buscarFotosPorIdFoto(d.getId()).getEnviada());
        // The same update with 2 instead of 1 is expected to clear the sent flag the previous call
        // set on a.
        dao.editSituacaoEnvioFotosExtrasByIdVistoria(1, 2);
        assertFalse(dao.buscarFotosPorIdFoto(a.getId()).getEnviada());
        dao.setStatusEnvio(c.getId(), true);
        assertTrue(dao.buscarFotosPorIdFoto(c.getId()).getEnviada());
        FotoModel m = new FotoModel();
        m.setCodFoto(d.getId());
        m.setHashImagem("abc");
        // setHash takes both the photo id and the hash from the FotoModel, so only d's row gets
        // "abc" and a keeps a null hash.
        dao.setHash(m);
        assertEquals("abc", dao.buscarFotosPorIdFoto(d.getId()).getHash());
        assertNull(dao.buscarFotosPorIdFoto(a.getId()).getHash());
    }

    @Test
    public void blacklistListsInstalledByName() {
        DAOBlacklist dao = DAOBlacklist.getInstace(app());
        dao.insertAll(Arrays.asList(new BlackList(null, "zapper", "z", true), new BlackList(null, "Fake GPS", "f", false),
                new BlackList(null, "Mock", "m", true), new BlackList(null, "alfa", "a", true)));
        // The entry with false is left out and the rest come back sorted ignoring case (alfa,
        // Mock, zapper); a case-sensitive order would put Mock first.
        List<BlackList> l = dao.buscarTodosNaoPermitidos();
        assertEquals("[alfa, Mock, zapper]", l.stream().map(BlackList::getNome).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals(4, dao.buscarTodos().size());
    }

    @Test
    public void authorisationsAndCamerasCountedByYardAndKit() {
        DAOAutorizacaoDetran a = DAOAutorizacaoDetran.getInstace(app());
        // Yards 5, 5 and 6 give 2 authorisations for yard 5 and 0 for unused yard 7; kits 1, 1 and
        // 2 below likewise give 2 cameras for kit 1 and 0 for kit 3.
        for (int patio : new int[]{5, 5, 6}) a.insert(new AutorizacaoDetran(null, patio, "n"));
        assertEquals(2, a.getNumeroAutorizacao(5));
        assertEquals(0, a.getNumeroAutorizacao(7));
        DAOCamera c = DAOCamera.getInstace(app());
        for (long kit : new long[]{1, 1, 2}) c.insert(new Camera(null, 1, "c", "u", kit, null));
        assertEquals(2, c.getNumeroCameras(1));
        assertEquals(0, c.getNumeroCameras(3));
    }
}
