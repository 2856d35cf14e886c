// Stand-in for a colour picker library's listener: a(position, color) when a colour is chosen,
// a() when the picker is cancelled.
package com.a.a;

public interface f {
    void a(int position, int color);

    void a();
}
