/*
 * Turns JSON text from server responses into bean lists: platform config entries, which may nest
 * through subList, and video entries under a result array. The config parser reads the top-level
 * text and hands each subList to the JSONArray overload, which recurses for deeper levels. Missing
 * string fields read as empty strings and missing flags as false.
 */
package com.prilevio.plat.utils;

import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.support.Video.bean.VideoInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpReponseDataParser
{
	public HttpReponseDataParser()
	{
	}
	
	/**
	 * Keeps every top-level entry regardless of isOpen; returns null when the text is not a JSON
	 * array or when the array is empty.
	 */
	public static ArrayList<ConfigInfoBean> parserPlatformConfigData(String context)
	{
		JSONArray jsonArray;
		try
		{
			jsonArray = new JSONArray(context);
			if (jsonArray.length() > 0)
			{
				ArrayList<ConfigInfoBean> infoBeans = new ArrayList<ConfigInfoBean>();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					ConfigInfoBean infoBean = new ConfigInfoBean();
					// Each array element must be a JSON object; a non-object element makes obj
					// null and the next line throws.
					JSONObject obj = jsonArray.optJSONObject(i);
					infoBean.setId(obj.optString("id"));
					infoBean.setName(obj.optString("name"));
					infoBean.setSubName(obj.optString("subName"));
					infoBean.setIcon(obj.optString("icon"));
					infoBean.setUrl(obj.optString("url"));
					infoBean.setOpen(obj.optBoolean("isOpen"));
					infoBean.setAuditIsOpen(obj.optBoolean("auditIsOpen"));
					
					JSONArray array = obj.optJSONArray("subList");
					ArrayList<ConfigInfoBean> listbeans = parserPlatformConfigData(array);
					infoBean.setSubList(listbeans);
					infoBeans.add(infoBean);
				}
				return infoBeans;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Recursive step for subList: null or empty input returns null, and unlike the top level,
	 * entries whose isOpen is false or missing are dropped after their own children are parsed.
	 * Example: [{isOpen:true},{isOpen:false}] gives a one-item list, and if every entry is closed
	 * the result is an empty list, not null.
	 */
	public static ArrayList<ConfigInfoBean> parserPlatformConfigData(JSONArray jsonArray)
	{
		if (jsonArray != null && jsonArray.length() > 0)
		{
			ArrayList<ConfigInfoBean> infoBeans = new ArrayList<ConfigInfoBean>();
			for (int i = 0; i < jsonArray.length(); i++)
			{
				ConfigInfoBean infoBean = new ConfigInfoBean();
				JSONObject obj = jsonArray.optJSONObject(i);
				infoBean.setId(obj.optString("id"));
				infoBean.setName(obj.optString("name"));
				infoBean.setSubName(obj.optString("subName"));
				infoBean.setIcon(obj.optString("icon"));
				infoBean.setUrl(obj.optString("url"));
				infoBean.setOpen(obj.optBoolean("isOpen"));
				infoBean.setAuditIsOpen(obj.optBoolean("auditIsOpen"));
				
				JSONArray array = obj.optJSONArray("subList");
				ArrayList<ConfigInfoBean> listbeans = parserPlatformConfigData(array);
				infoBean.setSubList(listbeans);
				if (infoBean.isOpen())
				{
					infoBeans.add(infoBean);
				}
			}
			return infoBeans;
		}
		return null;
	}
	/**
	 * 解析视频配置信息
	 */
	public static ArrayList<VideoInfoBean> parserVideoInfo(String StringBuilder)
	{
		// Always returns a list, never null: it is empty on invalid JSON or on a missing or empty
		// result array. Only the JSONObject constructor can throw here, so the list is either
		// empty or holds one bean per element.
		ArrayList<VideoInfoBean> videoInfoBeans = new ArrayList<VideoInfoBean>();
		try
        {
	        JSONObject jsonObject = new JSONObject(StringBuilder);
	        
	        JSONArray resultText =	jsonObject.optJSONArray("result");
	        if (resultText != null && resultText.length() > 0)
	        {
		        for (int i = 0; i < resultText.length(); i++)
		        {
		        	VideoInfoBean videoInfoBean = new VideoInfoBean();
		        	JSONObject infoObj = resultText.optJSONObject(i);
			        String content = infoObj.optString("content", "");
			        String pic = infoObj.optString("pic","");
			        String title = infoObj.optString("title","");
			        String url = infoObj.optString("url","");
			        String type = infoObj.optString("type","");
			        // The module field is filled from the video key.
			        String module = infoObj.optString("video","");
			        String lastModifiedTime = infoObj.optString("lastModifiedTime","");
			        String id = infoObj.optString("id","");
			        String createdTime = infoObj.optString("createdTime","");
			        String gameCode = infoObj.optString("gameCode","");
			        String deleted = infoObj.optString("deleted","");
		        	videoInfoBean.setContent(content);
		        	videoInfoBean.setVideoTitle(title);
		        	videoInfoBean.setVideoImagePath(pic);
		        	videoInfoBean.setVideoUrl(url);
		        	videoInfoBean.setType(type);
		        	videoInfoBean.setModule(module);
		        	videoInfoBean.setLastModifiedTime(lastModifiedTime);
		        	videoInfoBean.setId(id);
		        	videoInfoBean.setCreatedTime(createdTime);
		        	videoInfoBean.setGameCode(gameCode);
		        	videoInfoBean.setDeleted(deleted);
		        	videoInfoBeans.add(videoInfoBean);
		        }
	        }
        }
        catch (JSONException e)
        {
	        e.printStackTrace();
        }
		return videoInfoBeans;
	}
	
	
}
