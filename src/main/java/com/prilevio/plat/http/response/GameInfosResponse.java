/*
 * Parses a game-info reply into GameInfoBean: code, gameName and serverName from the top level and
 * one RoleBean per element of list. getData stays null until setValues runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.cs.bean.GameInfoBean;
import com.prilevio.plat.support.cs.bean.RoleBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameInfosResponse extends BaseResponse<GameInfoBean> {

    private GameInfoBean mResponse;

    @Override
    public GameInfoBean getData() {
        return mResponse;
    }

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        mResponse = new GameInfoBean();
        mResponse.setCode(jsonObject.optString("code"));
        mResponse.setGameName(jsonObject.optString("gameName"));
        mResponse.setServerName(jsonObject.optString("serverName"));
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        // Set on the bean even when list is missing, giving an empty role list.
        ArrayList<RoleBean> roles = new ArrayList<RoleBean>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                RoleBean role = new RoleBean();
                // Each element must be a JSON object; otherwise roleJson is null, the next call
                // throws, and pares records -1.
                JSONObject roleJson = jsonArray.optJSONObject(i);
                role.setLevel(roleJson.optString("level"));
                role.setName(roleJson.optString("name"));
                role.setRoleid(roleJson.optString("roleid"));
                roles.add(role);
            }
        }
        mResponse.setRoles(roles);

    }

}
