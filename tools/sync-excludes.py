#!/usr/bin/env python3
"""Runs ../shared/compile-set.py and writes the files that must stay out of the build into the
pom's maven-compiler-plugin <excludes>. Maven reads "$$" in a POM as "$", so each "$$" of a
ButterKnife binder's name is written as "??" (any two characters)."""
import re, subprocess, sys, os
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
out = subprocess.run([sys.executable, '../shared/compile-set.py'], capture_output=True, text=True).stdout
print(out.split('\n')[0])
ex = [e.replace('$$', '??') for e in re.findall(r'<exclude>([^<]+)</exclude>', out)]
pom = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % e for e in ex)
pom = re.sub(r'<excludes>.*?</excludes>', '<excludes>\n' + body + '          </excludes>', pom, flags=re.S)
open('pom.xml', 'w').write(pom)
