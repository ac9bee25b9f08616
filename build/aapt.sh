#!/usr/bin/env bash
# 1) explodes the AARs listed by maven-dependency-plugin:build-classpath (target/aar-{main,all}.txt)
#    into target/aars/{main,test}/<artifact>-<version>/
# 2) compiles app + library resources with aapt1 into target/app.ap_ and R.java files
#    (app R + one R per library package) into target/generated-sources/r
# Usage: aapt.sh <project basedir> <build directory> <path to java>
set -euo pipefail
BASE="$1"
OUT="$2"
JAVA="$3"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.ralrilix.free.digital.compass.forandroid
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# target/aar-main.txt: ':'-separated AAR paths of compile+runtime scope, in Maven dependency order;
# target/aar-all.txt: the same including test scope (maven-dependency-plugin build-classpath).
rm -rf "$OUT/aars"
mkdir -p "$OUT/aars/main" "$OUT/aars/test"
main_list=$(cat "$OUT/aar-main.txt" 2>/dev/null || true)
IFS=: read -r -a all_aars <<< "$(cat "$OUT/aar-all.txt" 2>/dev/null || true)"
main_dirs=()
unzip_args=()
for f in ${all_aars[@]+"${all_aars[@]}"}; do
  [ -f "$f" ] || continue
  name=$(basename "$f" .aar)
  case ":$main_list:" in *":$f:"*) scope=main; main_dirs+=("$OUT/aars/main/$name") ;; *) scope=test ;; esac
  unzip_args+=("$OUT/aars/$scope/$name" "$f")
done
# one JVM (single-file source launcher) instead of one `jar xf` per AAR; no `unzip` binary needed
[ ${#unzip_args[@]} -gt 0 ] && "$JAVA" "$BASE/build/Unzip.java" "${unzip_args[@]}"

# aapt1 does not know the aapt2 shorthand <id name="x"/> (lifecycle 2.3, savedstate 1.1):
# rewrite it to the equivalent <item type="id" name="x"/> in the exploded copies.
find "$OUT"/aars/main/*/res -path '*/values*/*.xml' -print0 2>/dev/null \
  | xargs -0 -r sed -i -E 's#<id([[:space:]]+name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g'

res_args=()
pkgs=()
# keep Maven's order for -S: first -S wins for a resource defined twice (app res dir comes first)
for d in ${main_dirs[@]+"${main_dirs[@]}"}; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  # a library needs its own R class only if its R.txt lists symbols (empty R.txt = no R usage)
  if [ -n "$pkg" ] && { [ ! -e "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: - || true)

rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -S "$BASE/src/main/res" ${res_args[@]+"${res_args[@]}"} \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$OUT/app.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) library res dirs; R classes for $APP_PKG:$extra"
