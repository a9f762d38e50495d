/*
 * Resolves mipmap resource ids by name through a stored context, preferring a variant suffixed for
 * the detected controller. initResourcesUtil must run before either lookup, because both read the
 * static context.
 */
package com.sybevex.advance.utils;

import android.content.Context;

public class ResourcesUtil {

    /**
     * Shared by both lookups; until it is set, any lookup throws NullPointerException.
     */
    private static Context m_context;
    public static void initResourcesUtil(Context context)
    {
        m_context = context;
    }


    public static int getResources(String resourceName)
    {
        // getIdentifier returns 0 when no mipmap has this name.
        int resourcesId = m_context.getResources().getIdentifier(resourceName, "mipmap", m_context.getPackageName());
        return resourcesId;
    }

    public static int getImage(String imageName){
        // only the last matching controller suffix is applied to the original name
        String originalName = imageName;
        // Each suffix is appended to originalName, not to imageName, so suffixes never stack: if
        // isPs5 and isMicro both hold, "btn" becomes "btn_micro".
        if (PIDVID.isXboxWired()){
            imageName = originalName+"_xboxwired";
        }
        if (PIDVID.isPs4Pro()){
            imageName = originalName+"_ps4pro";
        }
        if (PIDVID.isPs5()){
            imageName = originalName+"_ps5";
        }
        if (PIDVID.isSwitchPro()){
            imageName = originalName+"_switchpro";
        }
        if (PIDVID.isXBoxOne()){
            imageName = originalName+"_xboxone";
        }
        if (PIDVID.isXBoxOneS()){
            imageName = originalName+"_xboxones";
        }
        if (PIDVID.isUltimateWired()){
            imageName = originalName+"_ultimatewired";

        }
        if (PIDVID.isUltimateBT())
        {

            imageName = originalName+"_ultimate_bt";
        }
        if (PIDVID.isMicro())
        {
            imageName = originalName+"_micro";
        }
        int resourcesId = m_context.getResources().getIdentifier(imageName, "mipmap", m_context.getPackageName());
        if (resourcesId == 0) //获取不到资源，fallback回原始资源
        {
            // This unsuffixed lookup can still return 0.
            resourcesId = m_context.getResources().getIdentifier(originalName, "mipmap", m_context.getPackageName());
        }
        return resourcesId;
    }



}
