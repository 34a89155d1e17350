package tsou.lib.bean;

import org.json.JSONObject;

import tsou.lib.base.TsouBean;

/**
 * One channel or entry of the server: its id, its type and type ID (which page opens it), its title
 * and its image.
 */
public class ChannelBean extends TsouBean {
	private String id, type, typeid, title, logo;

	/** Reads the fields of one entry of the server's JSON. */
	public void fill(JSONObject json) {
		// optString gives "" for a missing key, so after fill a missing field reads "". Before
		// fill, every field is null.
		id = json.optString("id");
		type = json.optString("type");
		typeid = json.optString("typeid");
		title = json.optString("title");
		logo = json.optString("logo");
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
