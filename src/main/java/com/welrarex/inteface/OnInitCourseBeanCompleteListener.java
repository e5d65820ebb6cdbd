package com.welrarex.inteface;

/**
 * Never invoked; has no callbacks.
 */
public interface OnInitCourseBeanCompleteListener {
}
