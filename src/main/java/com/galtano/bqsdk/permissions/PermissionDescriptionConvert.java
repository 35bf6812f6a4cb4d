/*
 * Turns a list of permission strings into one text block. Each permission name goes on its own
 * line, followed by the localized colon resource and the text from permissionsToDescription.
 */
package com.galtano.bqsdk.permissions;

import android.content.Context;

import com.galtano.bqsdk.R;

import java.util.List;

/**
 * 权限描述的转换类
 */
public final class PermissionDescriptionConvert {

    /**
     * 把权限列表转换成对应的权限描述
     *
     * @param context        上下文对象
     * @param permissionList 权限列表
     */
    public static String getPermissionDescription(Context context, List<String> permissionList) {
        StringBuilder permissionDescription = new StringBuilder();
        // Lines are built from the list PermissionNameConvert returns, not from permissionList
        // directly, so their count and order follow that list.
        List<String> permissionNameList = PermissionNameConvert.permissionsToNames(context, permissionList);
        for (String permissionName : permissionNameList) {
            permissionDescription.append(permissionName)
                    .append(context.getString(R.string.common_permission_colon))
                    .append(permissionsToDescription(context, permissionName))
                    .append("\n");
        }
        // trim drops the trailing newline after the last line; an empty name list yields an empty
        // string.
        return permissionDescription.toString().trim();
    }

    /**
     * 把对应的权限转换成对应的权限描述
     *
     * @param context        上下文对象
     * @param permissionName 权限名
     */
    public static String permissionsToDescription(Context context, String permissionName) {
            return "Next xxx Next";
    }

}
