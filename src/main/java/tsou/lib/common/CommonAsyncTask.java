package tsou.lib.common;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

/**
 * The app's loads from the content server (entries?kind=...&parent=...).
 */
public class CommonAsyncTask {
	/** The id of the home, whose channels and ads AppStart shows. */
	public static final String HOME = "0";

	/**
	 * Loads the ads of channel pChid (null: the home's) into pADLayout, then tells pListener.
	 */
	public void taskInitAD(final ADLayout pADLayout, String pChid,
			final Async.TaskStatusListener<AsyncResult<ADBean>> pListener) {
		// On FAIL, pListener still gets called, with a null pResult, and the banner keeps what it
		// showed.
		load(ADBean.class, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType pResultType, AsyncResult<ADBean> pResult,
					Async.LoadedFrom pLoadedFrom) {
				if (pResultType == AsyncResult.ResultType.SUCCESS) {
					pADLayout.setADs(pResult.list);
				}
				pListener.onResult(pResultType, pResult, pLoadedFrom);
			}
		}, "kind", "ad", "parent", pChid == null ? HOME : pChid);
	}

	/** Loads the entries of channel pChid. */
	public void taskChannelList(String pChid, Async.TaskStatusListener<AsyncResult<ChannelBean>> pListener) {
		// A null pChid is sent as parent= (empty), not left out.
		load(ChannelBean.class, pListener, "kind", "channel", "parent", pChid == null ? "" : pChid);
	}

	/** Loads the entries of type pType whose titles hold pKeyword, in channel pChid or, if null, in all. */
	public void taskSearch(String pType, String pChid, String pKeyword,
			Async.TaskStatusListener<AsyncResult<ChannelBean>> pListener) {
		load(ChannelBean.class, pListener, "kind", "channel", "type", pType, "parent", pChid, "key", pKeyword);
	}

	/** Loads the entries that pParams (name, value, ...; null values left out) select. */
	private <T extends ChannelBean> void load(final Class<T> pClass,
			Async.TaskStatusListener<AsyncResult<T>> pListener, final String... pParams) {
		Async.run(new Callable<AsyncResult<T>>() {
			@Override
			public AsyncResult<T> call() throws Exception {
				Uri.Builder uri = Uri.parse(TsouConfig.SERVER + "entries").buildUpon();
				// pParams come in name, value pairs. An odd count throws inside call, which Async
				// reports as FAIL. For example, "kind","ad","parent","0" gives SERVER +
				// "entries?kind=ad&parent=0".
				for (int i = 0; i < pParams.length; i += 2) {
					if (pParams[i + 1] != null) {
						uri.appendQueryParameter(pParams[i], pParams[i + 1]);
					}
				}
				// A body that is not JSON, or that has no "list" array, throws and so ends as
				// FAIL. "msg" is optional and reads "" when missing.
				JSONObject json = new JSONObject(read(uri.build().toString()));
				AsyncResult<T> result = new AsyncResult<T>();
				result.msg = json.optString("msg");
				JSONArray list = json.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					// pClass needs a public no-argument constructor. ADBean and ChannelBean have
					// one.
					T bean = pClass.newInstance();
					bean.fill(list.getJSONObject(i));
					result.list.add(bean);
				}
				return result;
			}
		}, pListener);
	}

	/** Reads the text at pURL. */
	private static String read(String pURL) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(pURL).openConnection();
		// Connecting and each read wait at most 5 s. A timeout throws and becomes FAIL.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
			// The "\\A" delimiter makes the whole body one token. An empty body makes next()
			// throw, and an error status makes getInputStream throw.
			return in.useDelimiter("\\A").next();
		}
	}
}
