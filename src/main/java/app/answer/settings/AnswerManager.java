/*
 * Exposes one eagerly created shared instance. Its fetchAnswers calls the inherited loadAbTest
 * with 0 and a response callback that ignores the returned data.
 */
package app.answer.settings;

import org.json.JSONObject;

import app.sdk.core.config.AbTestConfigLoader;
import app.base.core.config.callback.ResponseCallback;

public class AnswerManager extends AbTestConfigLoader {

    public static volatile AnswerManager instance =new AnswerManager();
    public static AnswerManager getInstance(){
        return instance;
    }

    public void fetchAnswers() {
        loadAbTest(0, new ResponseCallback() {
            @Override
            public void onResponse(JSONObject data) {

            }
        });
    }
}
