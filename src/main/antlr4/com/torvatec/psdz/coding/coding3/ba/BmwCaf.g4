// Grammar of the boolean expressions in CAF files (conditions over FA elements and key expressions).
// The parser builds LogicNG formulas: formula() returns the expression in its attribute f.
// Operators, weakest first: <=> (equivalence), => (implication), | or || or OR (disjunction),
// & or && or AND (conjunction), ! or ~ or NOT (negation); parentheses group; TRUE/FALSE are constants.
grammar BmwCaf;

@header {
import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
}

@members {
private FormulaFactory f;

public void setFormulaFactory(final FormulaFactory f) {
    this.f = f;
}
}

formula returns [Formula f]
  : equiv EOF { $f = $equiv.f; }
  ;

equiv returns [Formula f]
  : a = impl { $f = $a.f; } ( EQUIV b = impl { $f = this.f.equivalence($f, $b.f); } )*
  ;

impl returns [Formula f]
  : a = disj { $f = $a.f; } ( IMPL b = impl { $f = this.f.implication($f, $b.f); } )?
  ;

disj returns [Formula f]
  : a = conj { $f = $a.f; } ( OR b = conj { $f = this.f.or($f, $b.f); } )*
  ;

conj returns [Formula f]
  : a = lit { $f = $a.f; } ( AND b = lit { $f = this.f.and($f, $b.f); } )*
  ;

lit returns [Formula f]
  : NOT a = lit { $f = this.f.not($a.f); }
  | atom { $f = $atom.f; }
  ;

atom returns [Formula f]
  : TRUE { $f = this.f.verum(); }
  | FALSE { $f = this.f.falsum(); }
  | VARIABLE { $f = this.f.variable($VARIABLE.text); }
  | LBR equiv RBR { $f = $equiv.f; }
  ;

TRUE     : '$true' | 'TRUE' | 'true';
FALSE    : '$false' | 'FALSE' | 'false';
EQUIV    : '<=>';
IMPL     : '=>';
OR       : '||' | '|' | 'OR' | 'or';
AND      : '&&' | '&' | 'AND' | 'and';
NOT      : '!' | '~' | 'NOT' | 'not';
LBR      : '(';
RBR      : ')';
VARIABLE : [A-Za-z0-9_$#+\-.:]+;
WS       : [ \t\r\n]+ -> skip;
