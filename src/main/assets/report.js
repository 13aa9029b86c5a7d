// The report pages' plain renderer: draws whatever rows the report screen hands over (window.test) as tables.
// A page sets window.drill(row) to open the next level when a row is tapped.
function field(row, name) {
    var v = row[name];
    if (v === undefined) { v = row[name.toUpperCase()]; }
    if (v === undefined) { v = row[name.toLowerCase()]; }
    return v === undefined ? '' : v;
}
function render(data, into) {
    var box = document.getElementById(into || 'report');
    var rows = typeof data === 'string' ? JSON.parse(data) : data;
    if (!(rows instanceof Array)) { rows = [rows]; }
    box.appendChild(table(rows));
}
function table(rows) {
    var t = document.createElement('table');
    var names = [];
    rows.forEach(function (r) {
        for (var k in r) { if (names.indexOf(k) < 0) { names.push(k); } }
    });
    var head = t.insertRow();
    names.forEach(function (n) { var c = document.createElement('th'); c.textContent = n; head.appendChild(c); });
    rows.forEach(function (r) {
        var tr = t.insertRow();
        names.forEach(function (n) {
            var c = tr.insertCell(), v = r[n];
            if (v instanceof Array) { c.appendChild(table(v)); }
            else if (v !== null && typeof v === 'object') { c.appendChild(table([v])); }
            else { c.textContent = v === undefined ? '' : v; }
        });
        if (window.drill) { tr.onclick = function () { window.drill(r); }; }
    });
    return t;
}
