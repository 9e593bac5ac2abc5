// The local my page's script: the few jQuery calls the app injects, $(selector).remove() and
// $(selector).qrcode({width, height, text}), the QR code drawn on a canvas (byte mode, error
// correction level L, versions 1 to 6: up to 134 bytes).
var EXP = [], LOG = [];
for (var i = 0, x = 1; i < 255; i++, x = (x << 1) ^ (x & 0x80 ? 0x11D : 0)) { EXP[i] = x; LOG[x] = i; }
function mul(a, b) { return a && b ? EXP[(LOG[a] + LOG[b]) % 255] : 0; }

// The error correction codewords of data: the remainder of data * x^n by the code's generator.
function ecc(data, n) {
    var gen = [1];
    for (var i = 0; i < n; i++) {
        var next = gen.concat([0]);
        for (var j = 0; j < gen.length; j++) next[j + 1] ^= mul(gen[j], EXP[i]);
        gen = next;
    }
    var rem = [];
    for (i = 0; i < n; i++) rem.push(0);
    data.forEach(function (b) {
        var f = b ^ rem.shift();
        rem.push(0);
        for (var j = 0; j < n; j++) rem[j] ^= mul(gen[j + 1], f);
    });
    return rem;
}

// The QR code of text as rows of booleans (true: dark).
function qrMatrix(text) {
    var bytes = Array.from(new TextEncoder().encode(text));
    var ECC = [0, 7, 10, 15, 20, 26, 18], BLOCKS = [0, 1, 1, 1, 1, 1, 2];
    for (var v = 1; v <= 6; v++) {
        var size = 17 + 4 * v, total = [0, 26, 44, 70, 100, 134, 172][v];
        var dataLength = total - ECC[v] * BLOCKS[v];
        if (bytes.length + 2 <= dataLength) break;
    }
    if (v > 6) throw new Error("text too long for the QR code");
    // data: mode 0100 (bytes), count, the bytes, terminator, then pad codewords
    var bits = [];
    function put(value, n) { for (var i = n - 1; i >= 0; i--) bits.push((value >> i) & 1); }
    put(4, 4); put(bytes.length, 8);
    bytes.forEach(function (b) { put(b, 8); });
    put(0, Math.min(4, dataLength * 8 - bits.length));
    while (bits.length % 8) bits.push(0);
    var data = [];
    for (var i = 0; i < bits.length; i += 8) data.push(parseInt(bits.slice(i, i + 8).join(""), 2));
    for (i = 0; data.length < dataLength; i++) data.push(i % 2 ? 0x11 : 0xEC);
    // blocks, interleaved: data codewords, then their error correction codewords
    var blocks = [], per = dataLength / BLOCKS[v], codewords = [];
    for (i = 0; i < BLOCKS[v]; i++) blocks.push(data.slice(i * per, (i + 1) * per));
    var eccs = blocks.map(function (b) { return ecc(b, ECC[v]); });
    for (i = 0; i < per; i++) blocks.forEach(function (b) { codewords.push(b[i]); });
    for (i = 0; i < ECC[v]; i++) eccs.forEach(function (e) { codewords.push(e[i]); });

    var m = [], fixed = [];
    for (var y = 0; y < size; y++) { m.push([]); fixed.push([]); for (var x = 0; x < size; x++) { m[y].push(false); fixed[y].push(false); } }
    function set(x, y, dark) { m[y][x] = dark; fixed[y][x] = true; }
    for (i = 0; i < size; i++) { set(6, i, i % 2 == 0); set(i, 6, i % 2 == 0); }
    // finders (with their light border) and, from version 2, the alignment pattern
    [[3, 3], [size - 4, 3], [3, size - 4]].forEach(function (c) {
        for (var dy = -4; dy <= 4; dy++) for (var dx = -4; dx <= 4; dx++) {
            var d = Math.max(Math.abs(dx), Math.abs(dy)), px = c[0] + dx, py = c[1] + dy;
            if (px >= 0 && px < size && py >= 0 && py < size) set(px, py, d != 2 && d != 4);
        }
    });
    if (v > 1) for (var dy = -2; dy <= 2; dy++) for (var dx = -2; dx <= 2; dx++) {
        set(size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
    }
    // format: level L (01), mask 0, with its BCH bits
    var format = 1 << 3, rem = format;
    for (i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >> 9) * 0x537);
    format = ((format << 10) | rem) ^ 0x5412;
    function bit(i) { return ((format >> i) & 1) == 1; }
    for (i = 0; i <= 5; i++) set(8, i, bit(i));
    set(8, 7, bit(6)); set(8, 8, bit(7)); set(7, 8, bit(8));
    for (i = 9; i < 15; i++) set(14 - i, 8, bit(i));
    for (i = 0; i < 8; i++) set(size - 1 - i, 8, bit(i));
    for (i = 8; i < 15; i++) set(8, size - 15 + i, bit(i));
    set(8, size - 8, true);
    // codewords in two-column zigzags from the bottom right, mask 0 ((x + y) even: inverted)
    var n = 0;
    for (var right = size - 1; right >= 1; right -= 2) {
        if (right == 6) right = 5;
        for (var vert = 0; vert < size; vert++) for (var j = 0; j < 2; j++) {
            x = right - j;
            y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
            if (fixed[y][x]) continue;
            var dark = n < codewords.length * 8 && ((codewords[n >> 3] >> (7 - (n & 7))) & 1) == 1;
            n++;
            m[y][x] = dark != ((x + y) % 2 == 0);
        }
    }
    return m;
}

function $(selector) {
    var nodes = Array.from(document.querySelectorAll(selector));
    return {
        remove: function () { nodes.forEach(function (node) { node.remove(); }); },
        qrcode: function (options) {
            var m = qrMatrix(options.text), cell = Math.floor(Math.min(options.width, options.height) / (m.length + 8));
            nodes.forEach(function (node) {
                var canvas = document.createElement("canvas"), g = canvas.getContext("2d");
                canvas.width = canvas.height = cell * (m.length + 8);
                g.fillStyle = "#fff";
                g.fillRect(0, 0, canvas.width, canvas.height);
                g.fillStyle = "#000";
                m.forEach(function (row, y) { row.forEach(function (dark, x) { if (dark) g.fillRect((x + 4) * cell, (y + 4) * cell, cell, cell); }); });
                node.appendChild(canvas);
            });
        }
    };
}
