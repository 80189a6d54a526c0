// Stand-in for com.yanzhenjie.permission.Action (AndPermission library, not served here): the one
// type the app names, a callback with the permissions granted or denied.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
