// Stand-in for the GDT ad SDK's app dialog listener (no registry serves that SDK).
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int buttonType);
}
