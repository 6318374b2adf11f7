#!/usr/bin/env bash
# Unpacks the AARs (classes into classes/, res/ to aapt) and makes R, the libraries' R, R2 and
# resources.ap_ with one aapt call. Arguments: the build directory, framework-res.apk.
# Assets go into the package with jar afterwards: aapt v1 refuses non-ASCII asset names.
set -euo pipefail
out=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=()
packages=com.ixvera.bxz_groupbuying.user:com.ixvera.bxz_groupbuying.mall_lib
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
    if [ -d "$dir/res" ]; then
      # aapt v1 takes neither <id name=".."/> in values nor "@id/" references to ids it has not seen.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  # The support library's resources clash with androidx; only its classes are needed.
  case $name in support-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" -I "$framework" -J "$out/generated-sources/r" \
  --extra-packages "$packages" -F "$out/resources.ap_"
(cd "$root/src/main" && jar uf "$out/resources.ap_" assets)
# ButterKnife's R2: the same constants under another name, for each of the app's packages.
for r in "$out"/generated-sources/r/com/ixvera/bxz_groupbuying/{,user/,mall_lib/}R.java; do
  sed 's/public final class R {/public final class R2 {/' "$r" > "${r%R.java}R2.java"
done
