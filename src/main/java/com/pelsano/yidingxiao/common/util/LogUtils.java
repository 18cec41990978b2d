/*
 * Writes log lines prefixed with the caller's class, method and line number, but only while the
 * static enabled flag is true. The flag is false here, so both methods print nothing.
 */
package com.pelsano.yidingxiao.common.util;

import android.util.Log;

public class LogUtils {

    private static boolean enabled = false;


    public static void log(String text) {
        if (enabled){
            Log.i("示例",getCallerTag()+"      "+text);
        }
    }

    public static void logWithTag(String tag,String text) {
        if (enabled){
            Log.d(tag,getCallerTag()+"      "+text);
        }
    }

    /***
     * 获取Log调用处信息,格式为【类名.java->方法名()->行号】
     *
     * @return
     */
    private static String getCallerTag() {
        StringBuffer callerTag = new StringBuffer();
        StackTraceElement callerStack = null;
        // In a new Throwable's trace, index 0 is getCallerTag and index 1 is log or logWithTag, so
        // index 2 is the code that called them.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        callerStack = stackTraceElements[2];
        String callerClassName = callerStack.getClassName();
        // lastIndexOf gives -1 for an unqualified name, so adding 1 gives 0 and the whole name is
        // kept. For example, a.b.Foo gives 4, leaving Foo.
        int callerClassNamePrefixPosition = callerClassName.lastIndexOf(".") + 1;
        callerClassName = callerClassNamePrefixPosition >= 0 ? callerClassName.substring(callerClassNamePrefixPosition) : callerClassName;

        callerTag.append("【" + callerClassName + ".java" + "->" + callerStack.getMethodName() + "()->" + callerStack.getLineNumber() + "】");
        return callerTag.toString();
    }
}
