package tsou.lib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What a load from the server gives: its entries and its message.
 */
public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAIL
	}

	/**
	 * This list starts empty, so a new result never has a null list.
	 */
	public List<T> list = new ArrayList<T>();
	public String msg;
}
