/*
 * Contract for a data source that sends a JSON request, parses the JSON reply, and exposes the
 * results as all, unread, untreated and treated lists.
 */
package com.renrirex.commerceonline.business.dataMgr;

import java.util.List;

import org.json.JSONObject;

public interface DataService {
    public void callService(JSONObject requestJson);

    public JSONObject getRequestJsonObject();

    public boolean parseResultJson(JSONObject jsonObject);

    public List<?> getAllList();

    public List<?> getUnReadList();

    public List<?> getUntreatList();

    public List<?> getTreatedList();

}
