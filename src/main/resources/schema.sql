-- The tables that DataBase reads: query 2 gives the file rows, one amdSec each, and query 3
-- the metadata rows, the n-th for the n-th file; the first also gives the Dublin Core record.
-- MetsCreator reads the metadata by column number, so its order matters.
CREATE TABLE IF NOT EXISTS files (
    id serial PRIMARY KEY,
    name text
);

CREATE TABLE IF NOT EXISTS metadata (
    id serial PRIMARY KEY,
    publisher text,
    title text,
    date text,
    column5 text, column6 text, column7 text, column8 text, column9 text, column10 text, column11 text, column12 text, column13 text,
    column14 text, column15 text, column16 text, column17 text, column18 text, column19 text, column20 text, column21 text, column22 text,
    creator text,
    column24 text, column25 text, column26 text, column27 text, column28 text, column29 text, column30 text,
    identifier text,
    column32 text, column33 text, column34 text, column35 text, column36 text, column37 text, column38 text,
    column39 text, column40 text, column41 text, column42 text, column43 text, column44 text,
    buildm text,
    e57m text
);
