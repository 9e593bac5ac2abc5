#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied the
# AARs into target/aars/main (compile/runtime scope) and target/aars/test (test scope only).
#  1. Unpacks each AAR and puts its classes.jar (and libs/*.jar) on the class path by extracting it
#     into target/classes (main AARs) or target/test-classes (test-only AARs), which Maven puts on
#     the kotlinc, javac and surefire class paths.
#  2. Runs Debian's aapt (v1) over src/main/res plus every main AAR's res/: R.java for the app and
#     for every library package (a library's classes.jar reads its own R class, which AARs do not
#     ship), and target/resources.ap_, which Robolectric loads (test_config.properties).
# Usage: android-res.sh <project basedir> <build directory>
set -euo pipefail
BASE=$(cd "$1" && pwd)
T=$(cd "$2" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian's aapt and framework-res: apt-get install aapt android-framework-res" >&2
  exit 1
fi
shopt -s nullglob

unpack() {  # unpack <dir of .aar files> <classes dir>
  local aar d x j
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    d=${aar%.aar}
    [ "$d/.unpacked" -nt "$aar" ] && continue
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    # aapt v1 rejects three things that AGP's aapt2 accepts in an AAR's res/:
    #  <id name="x"/> in values ("Found tag id where item is expected"): <item type="id" name="x"/>;
    #  a format on an android: attribute in <declare-styleable> (constraintlayout 2.1:
    #    'Attribute "android:translationX" has already been defined'): the format is dropped;
    #  "@id/x" for an id declared further down the same file (material 1.4 layouts:
    #    "No resource found that matches the given name"): "@+id/x" is the same id.
    for x in "$d"/res/*/*.xml; do
      case ${x#"$d"/res/} in
        values*) sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' "$x" ;;
        *) sed -i 's#"@id/#"@+id/#g' "$x" ;;
      esac
    done
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      (cd "$2" && jar xf "$j")
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    touch "$d/.unpacked"
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

res=() pkgs=()
for d in "$T"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
# the app's own code also reads R under the packages of its library modules
pkgs+=(jp.co.jalmevel.emtgapp jp.soltara.tixpluslib jp.quatedor.emtghelperlib)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${res[@]}" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/aapt" \
  -F "$T/resources.ap_"
