/*
 * Builds a one-line text of the device's last known position on a worker thread and passes it to
 * the listener on the main thread. When GPS is off the result is the msg_nenhuma_posicao text.
 * When GPSHelper has no fix yet it is msg_aguardando_posicao.
 */
package br.com.welvanix.vistoriapro.bahia.tasks;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import br.com.welvanix.vistoriapro.bahia.IAsyncTaskCompleted;
import br.com.welvanix.vistoriapro.bahia.R;
import br.com.welvanix.vistoriapro.bahia.util.GPSHelper;
import br.com.welvanix.vistoriapro.bahia.util.GpsUtil;

/**
 * Hands the current position text to the listener, or the msg_aguardando_posicao /
 * msg_nenhuma_posicao string (callers compare it by value).
 */
public class GetPosicaoAtualTask extends AsyncTask<Void, Void, String> {

    private final IAsyncTaskCompleted listener;
    private final Context context;

    public GetPosicaoAtualTask(IAsyncTaskCompleted listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's state is checked here, even though GPSHelper falls back to a
        // network fix when GPS has none.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return context.getString(R.string.msg_nenhuma_posicao);
        }

        Location location = GPSHelper.getInstance().getLocation();
        if (location == null) {
            return context.getString(R.string.msg_aguardando_posicao);
        }

        // The result has the form "Lat: <x> Lon: <y>", where each number is its decimal text
        // passed through GpsUtil.recortar with 11.
        return "Lat: " + GpsUtil.recortar(String.valueOf(location.getLatitude()), 11)
                + " Lon: " + GpsUtil.recortar(String.valueOf(location.getLongitude()), 11);
    }

    @Override
    protected void onPostExecute(String resultado) {
        // This runs on the main thread, so the listener may update views directly.
        listener.onTaskCompleted(resultado);
    }
}
