#!/usr/bin/env bash
# Links src/main/res with the res of every AAR (unpacked by the libs module) against Debian's
# framework-res.apk: writes R.java for the app's packages and for each library package whose code
# reads its own R, the resources APK that Robolectric loads, and Robolectric's test_config.properties.
# Usage: aapt.sh <project root> <app target folder> <framework-res.apk>
set -euo pipefail
root="$1"; target="$2"; framework="$3"
aars="$root/libs/target/aar"
app_packages=com.yz.attend:com.yz.baselib:com.yz.clocking_in:com.yz.commonlib:com.yz.enterprise:com.yz.insurance:com.yz.labour:com.yz.legal:com.yz.resourcelib:com.yz.shop_center:com.yz.viewlibrary
lib_packages=com.google.android.material:androidx.appcompat:androidx.appcompat.resources:com.luck.picture.lib:com.qmuiteam.qmui:androidx.constraintlayout.widget:androidx.core:androidx.transition:cn.jzvd:androidx.recyclerview:androidx.fragment:com.yanzhenjie.recyclerview.x:com.scwang.smart.refresh.layout.kernel:androidx.cardview:com.scwang.smart.refresh.footer.classics:com.youth.banner:com.scwang.smart.refresh.header.classics:androidx.coordinatorlayout:com.blankj.utilcode:com.bumptech.glide:com.nex3z.flowlayout:com.liulishuo.filedownloader:androidx.viewpager2:androidx.swiperefreshlayout:androidx.savedstate:androidx.lifecycle.viewmodel:androidx.lifecycle.runtime
mkdir -p "$target/aapt" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
overlays=()
for res in "$aars"/*/res; do
  [ -n "$(ls -A "$res")" ] || continue
  name=$(basename "$(dirname "$res")")
  [ -f "$target/aapt/$name.zip" ] || aapt2 compile --dir "$res" -o "$target/aapt/$name.zip"
  overlays+=(-R "$target/aapt/$name.zip")
done
rm -f "$target/aapt/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$target/aapt/app.zip"
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" -R "$target/aapt/app.zip" --extra-packages "$app_packages:$lib_packages" \
  --java "$target/generated-sources/r" -o "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
