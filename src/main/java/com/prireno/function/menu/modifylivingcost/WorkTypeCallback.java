/*
 * Loads the work-type dictionary into the owner's parallel typeNames and typeItems lists for the
 * type popup. Both lists are cleared and rebuilt together so that index positions match.
 */
package com.prireno.function.menu.modifylivingcost;

import android.content.Context;

import com.prireno.common.model.entity.OptionItem;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WorkTypeCallback extends LoadingResponseHandler {
    final FormanModifyLifeCostAct owner;

    WorkTypeCallback(FormanModifyLifeCostAct owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            owner.typeNames.clear();
            owner.typeItems.clear();
            // A fixed "全部" entry with an empty value always sits at index 0, so picking it sends
            // no type filter. Server entries follow from index 1.
            OptionItem item0 = new OptionItem();
            item0.description = "全部";
            item0.value = "";
            owner.typeItems.add(item0);
            owner.typeNames.add(item0.description);
            JSONArray types = response.getJSONArray("list");
            for (int i = 0; i < types.length(); i++) {
                JSONObject json = types.getJSONObject(i);
                OptionItem item = new OptionItem();
                item.parseFromJson(json);
                owner.typeNames.add(item.description);
                owner.typeItems.add(item);
            }
            // This flag is cleared only when "list" is present. Otherwise onResume and the type
            // button keep retrying the request.
            owner.needsDictionaryLoad = false;
        }
    }
}
