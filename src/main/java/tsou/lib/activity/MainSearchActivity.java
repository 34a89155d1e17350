package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.activity.xingfuanji.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;

/**
 * Search page: takes a keyword and shows what matches it as a list page of type SEARCH, in the
 * channel ExtraChid or, when TsouConfig.IS_MENU_SEARCH_ALL, in all channels.
 */
public class MainSearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search);
		final EditText keyword = (EditText) findViewById(R.id.et_keyword);
		View back = findViewById(R.id.btn_back);
		// The back button is wired and shown only when ExtraHasBack is true. Otherwise it is left
		// as the layout sets it.
		if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainSearchActivity.this, TsouListActivity.class);
				intent.putExtra("ExtraType", TypeConstant.SEARCH);
				// A null ExtraChid is left out of the query by CommonAsyncTask.load, so the search
				// covers every channel.
				intent.putExtra("ExtraChid",
						TsouConfig.IS_MENU_SEARCH_ALL ? null : getIntent().getStringExtra("ExtraChid"));
				// An empty keyword is still sent, as "".
				intent.putExtra("ExtraKeyword", keyword.getText().toString());
				startActivity(intent);
			}
		});
	}
}
